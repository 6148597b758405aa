package app.itemlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.ClickHandler
import app.mediascan.MediaFile
import data.AppHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.garnovan.android.sytalia.R

/**
 * The Home tab's list of queued items (an adapter, despite the name): file, chosen date and
 * state; a row's delete button removes the item from the database, and the list follows.
 */
class ItemListFragment(context: Context) : RecyclerView.Adapter<ItemListFragment.DeleteViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /** Set by the observer of the queue; the setter refreshes the rows. */
    var items: List<MediaFile> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteViewHolder =
        DeleteViewHolder(inflater.inflate(R.layout.item_queue, parent, false)) { position ->
            val item = items.getOrNull(position)
            if (item != null) {
                CoroutineScope(Dispatchers.IO).launch { AppHolder.database?.getDao()?.delete(item) }
            }
        }

    override fun onBindViewHolder(holder: DeleteViewHolder, position: Int) {
        val item = items[position]
        holder.fileName.text = item.fileName
        holder.date.text = item.appliedDate
        holder.status.text = item.state.name
    }

    class DeleteViewHolder(view: View, onDelete: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.text_view_file_name)
        val date: TextView = view.findViewById(R.id.text_view_date)
        val status: TextView = view.findViewById(R.id.text_view_status)

        init {
            view.findViewById<View>(R.id.button_delete).setOnClickListener(ClickHandler(1, onDelete, this))
        }
    }
}
