package ui.addfiles;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards check changes of a gallery item as SELECTION_CHANGED, with the new state as extra.
 */
public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final o9.q_2 callback;
    public final GalleryAdapter.GalleryViewHolder holder;

    public SelectionChangeListener(ActionCallback galleryAdapterCallback, GalleryAdapter.GalleryViewHolder galleryViewHolder) {
        this.callback = galleryAdapterCallback;
        this.holder = galleryViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        GalleryAdapter.GalleryViewHolder viewHolder = this.holder;
        // This also fires on programmatic setChecked calls, not only on taps.
        this.callback.d(GalleryAdapter.GalleryEvent.SELECTION_CHANGED, viewHolder.c(), isChecked);
    }
}
