/*
 * Removes the item at a given position from the dialog's list and tells the RecyclerView adapter
 * that one row was removed there. The MediaFile argument is only checked for null.
 */
package ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;
import app.mediascan.MediaFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemAction extends Lambda implements Function2 {
    public final GalleryPickerDialog owner;

    public RemoveItemAction(GalleryPickerDialog owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int position = ((Number) p1).intValue();
        Intrinsics.checkNotNullParameter((MediaFile) p2, "<anonymous parameter 1>");
        BaseAddFilesDialog dialog = this.owner;
        // Removal comes before the notify call so the adapter sees the shorter list. For example,
        // removing position 2 of 5 leaves 4 rows, and the old rows 3 and 4 move to 2 and 3.
        dialog.getItems().remove(position);

        DialogAddFilesBinding binding = dialog.binding;
        // Fails if the dialog's view binding is already gone.
        Intrinsics.checkNotNull(binding);

        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();

        if (adapter != null) {
            adapter.notifyItemRangeRemoved(position, 1);
        }

        return Unit.INSTANCE;
    }
}
