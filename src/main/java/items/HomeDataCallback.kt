package items

import androidx.recyclerview.widget.RecyclerView
import app.itemlist.ItemListFragment
import app.mediascan.MediaFile
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.ui.home.HomeFragment

/** Hands each new list of queued items to the Home tab's list. */
class HomeDataCallback(private val fragment: HomeFragment) : (List<MediaFile>) -> Unit {
    override fun invoke(items: List<MediaFile>) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return
        (list.adapter as? ItemListFragment)?.items = items
    }
}
