package net.garnovan.android.sytalia.ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;

import app.mediascan.MediaFile;
import app.mediascan.ParsedDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the date chosen for one file: refreshes that row of the list and applies the date.
 */
public final class SelectFileLambda extends Lambda implements Function1 {
    public final FilesPickerDialog dialog;
    public final int position;
    public final MediaFile item;

    public SelectFileLambda(FilesPickerDialog dialog, int position, MediaFile item) {
        super(1);
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        ParsedDate date = (ParsedDate) o;
        Intrinsics.checkNotNullParameter(date, "it");
        DialogAddFilesBinding binding = this.dialog.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // Only the row at position is refreshed; without an adapter the refresh is skipped but the
        // date is still applied.
        if (adapter != null) {
            adapter.notifyItemRangeChanged(this.position, 1, null);
        }
        this.dialog.applyDateCandidate(this.item, date, true);
        return Unit.INSTANCE;
    }
}
