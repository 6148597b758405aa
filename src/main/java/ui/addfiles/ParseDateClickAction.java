package ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;
import app.mediascan.MediaFile;
import app.mediascan.ParsedDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a date is picked for one row. It passes the row's position to the adapter, then
 * applies the date to the item.
 */
public final class ParseDateClickAction extends Lambda implements Function1 {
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
    public final Object invoke(Object p1) {
        ParsedDate it = (ParsedDate) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        BaseAddFilesDialog adapterOwner = this.adapterOwner;
        DialogAddFilesBinding binding = adapterOwner.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            // The position is fixed when this action is built, so it goes stale if rows are
            // removed before the pick. With no adapter this step is skipped and the date is still
            // applied.
            adapter.notifyItemRangeChanged(this.position, 1, null);
        }
        adapterOwner.applyDateCandidate(this.item, it, true);
        return Unit.INSTANCE;
    }
}
