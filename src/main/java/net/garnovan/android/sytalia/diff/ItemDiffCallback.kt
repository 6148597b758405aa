/*
 * DiffUtil calls these methods with indices into the two lists fixed at construction. Identity is
 * decided by type first and then by the key that type has. Content is compared by display name,
 * checked flag and, for albums only, the number of children.
 */
package net.garnovan.android.sytalia.diff

import androidx.recyclerview.widget.DiffUtil
import app.mediascan.DisplayItem
import app.mediascan.FolderItem
import app.mediascan.MediaFile

/** Compares two lists of gallery entries: the same album (by path) or file (by uri) is the same item. */
class ItemDiffCallback(
    private val oldItems: List<DisplayItem>,
    private val newItems: List<DisplayItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // An album and a file are never the same item, even at one position, so DiffUtil handles a
        // type change as a removal plus an insertion.
        return when {
            old is FolderItem && new is FolderItem -> old.path == new.path
            old is MediaFile && new is MediaFile -> old.sourceUri == new.sourceUri
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        if (old.displayName != new.displayName || old.checked != new.checked) return false
        // This line is reached only when name and checked flag match. Two albums must then also
        // have equal child counts; for example, 3 and 4 children give false. Any other pair gives
        // true, and DiffUtil asks only about pairs that areItemsTheSame matched.
        return old !is FolderItem || new !is FolderItem || old.children.size == new.children.size
    }
}
