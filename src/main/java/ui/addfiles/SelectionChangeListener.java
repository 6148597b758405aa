/*
 * Forwards a row's checkbox change to the adapter callback as SELECTION_CHANGED, passing the row's
 * current binding position and the new checked state as the extra argument.
 */
package ui.addfiles;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;

public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Function3 callback;
    public final GalleryAdapter.GalleryViewHolder holder;

    public SelectionChangeListener(ActionCallback galleryAdapterCallback, GalleryAdapter.GalleryViewHolder galleryViewHolder) {
        this.callback = galleryAdapterCallback;
        this.holder = galleryViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The position is read when the event fires rather than captured at bind time, so it
        // follows the row after the list changes.
        this.callback.invoke(GalleryAdapter.GalleryEvent.SELECTION_CHANGED, this.holder.getBindingAdapterPosition(), isChecked);
    }
}
