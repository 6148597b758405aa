/*
 * A View.OnClickListener that holds the activity whose drawer it opens.
 */
package app.sytalia.ui

import android.view.View
import androidx.core.view.GravityCompat
import net.garnovan.android.sytalia.MainActivity

/**
 * The toolbar's navigation button opens the drawer.
 */
class ToolbarNavigationListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // START follows layout direction: it is the left edge in left-to-right layouts and the
        // right edge in right-to-left ones.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START)
    }
}
