package ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;
import app.mediascan.MediaFile;
import app.mediascan.ParsedDate;

/**
 * Runs when a date is picked for one row. It passes the row's position to the adapter, then
 * applies the date to the item.
 */
public final class ParseDateClickAction extends p9.k_2 implements o9.l_2 {
    public final GalleryPickerDialog adapterOwner;
    public final int position;
    public final MediaFile item;

    public ParseDateClickAction(GalleryPickerDialog adapterOwner, int position, MediaFile item) {
        super(1);
        this.adapterOwner = adapterOwner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final Object f(Object p1) {
        ParsedDate it = (ParsedDate) p1;
        p9.j_2.e(it, "it");
        BaseAddFilesDialog adapterOwner = this.adapterOwner;
        DialogAddFilesBinding binding = adapterOwner.binding;
        p9.j_2.b(binding);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            // The position is fixed when this action is built, so it goes stale if rows are
            // removed before the pick. With no adapter this step is skipped and the date is still
            // applied.
            adapter.notifyItemRangeChanged(this.position, 1, null);
        }
        adapterOwner.applyDateCandidate(this.item, it, true);
        return d9.k_2.a;
    }
}
