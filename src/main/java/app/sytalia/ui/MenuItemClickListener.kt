package app.sytalia.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.ui.addfiles.FilesPickerDialog

/**
 * The toolbar's add item opens the files picker, as the Home page's add button does.
 */
class MenuItemClickListener(private val activity: MainActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            FilesPickerDialog().show(activity.supportFragmentManager, FilesPickerDialog::class.java.name)
            return true
        }
        return false
    }
}
