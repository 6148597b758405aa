package net.garnovan.android.sytalia

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.mediascan.MediaFile
import app.sytalia.ui.UpdateMenuVisibilityAction
import com.google.android.material.tabs.TabLayout
import data.AppHolder

/**
 * On a tab change, shows the toolbar's add item again by the queue and the page now shown.
 */
class TabSelectionListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val menuAdd = activity.binding.appBarMain.toolbar.menu.findItem(R.id.action_add) ?: return
        val items: LiveData<List<MediaFile>> = AppHolder.database?.getDao()?.observeItems() ?: return
        // One reading of the queue is enough: the observer removes itself.
        items.observe(activity, object : Observer<List<MediaFile>> {
            override fun onChanged(value: List<MediaFile>) {
                items.removeObserver(this)
                UpdateMenuVisibilityAction(menuAdd, activity).invoke(value)
            }
        })
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
