package app.history

import android.view.View
import app.base.BaseActivity
import purchase.DetailFragment
import app.itemlist.ItemListFragment

/**
 * tag picks the casts: 0 and 1 take an (Int) -> Unit and a view holder, any other value a
 * DetailFragment and the package name of the app whose store page opens.
 */
internal class ClickHandler(private val tag: Int, private val param: Any, private val obj: Any?): View.OnClickListener {
    override fun onClick(view: View?) {
        when(tag) {
            0 -> {
                val fn = param as (Int) -> Unit
                val holder = obj as HistoryAdapter.HistoryViewHolder
                fn(holder.bindingAdapterPosition)
            }
            1 -> {
                val fn = param as (Int) -> Unit
                val holder = obj as ItemListFragment.DeleteViewHolder
                fn(holder.bindingAdapterPosition)
            }
            else -> {
                val fragment = param as DetailFragment
                val packageName = obj as String?
                val baseActivity = fragment.requireActivity() as BaseActivity
                try {
                    // A null package name throws here and the click is ignored.
                    baseActivity.mApplication.storeLauncher.openStorePage(baseActivity, packageName!!)
                } catch (e: Exception) {}
            }
        }
    }
}
