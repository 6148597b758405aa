/*
 * Reports a long press on a gallery row to the adapter's callback as ITEM_LONG_CLICKED, with the
 * row's current binding position and no extra value.
 */
package ui.addfiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Function3 callback;
    public final GalleryAdapter.GalleryViewHolder holder;

    public ItemLongClickListener(ActionCallback galleryAdapterCallback, GalleryAdapter.GalleryViewHolder galleryViewHolder) {
        this.callback = galleryAdapterCallback;
        this.holder = galleryViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true consumes the long press. A position of -1 for an unbound row makes the
        // callback's list lookup throw IndexOutOfBoundsException, which ActionCallback swallows.
        this.callback.invoke(GalleryAdapter.GalleryEvent.ITEM_LONG_CLICKED, this.holder.getBindingAdapterPosition(), null);
        return true;
    }
}
