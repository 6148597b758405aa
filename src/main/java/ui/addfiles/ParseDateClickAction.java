/*
 * Runs when the user picks a date for one gallery item. It redraws that item's row and applies the
 * chosen date through the dialog. The row position and item are captured when the date sheet is
 * opened, so later list changes do not update them.
 */
package ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;
import app.mediascan.MediaFile;
import app.mediascan.ParsedDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParseDateClickAction extends Lambda implements Function1 {
    public final GalleryPickerDialog dialog;
    public final int position;
    public final MediaFile item;

    public ParseDateClickAction(GalleryPickerDialog dialog, int position, MediaFile item) {
        super(1);
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1) {
        ParsedDate date = (ParsedDate) p1;
        Intrinsics.checkNotNullParameter(date, "it");
        DialogAddFilesBinding binding = this.dialog.binding;
        // The dialog's view binding must still exist; if it is null, checkNotNull throws.
        Intrinsics.checkNotNull(binding);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            // Only the one row at the captured position is marked changed. A null payload asks for
            // a full rebind of that row.
            adapter.notifyItemRangeChanged(this.position, 1, null);
        }
        this.dialog.applyDateCandidate(this.item, date, true);
        return Unit.INSTANCE;
    }
}
