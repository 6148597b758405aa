package net.garnovan.android.sytalia.ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;

import app.mediascan.MediaFile;
import app.mediascan.ParsedDate;

import ui.addfiles.BaseAddFilesDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the date chosen for one file: refreshes that row of the list and applies the date.
 */
public final class SelectFileLambda extends Lambda implements Function1 {
    public final FilesPickerDialog dialog;
    public final int pos;
    public final MediaFile data;

    public SelectFileLambda(FilesPickerDialog dialog, int pos, MediaFile data) {
        super(1);
        this.dialog = dialog;
        this.pos = pos;
        this.data = data;
    }

    @Override
    public final Object invoke(Object o) {
        ParsedDate it = (ParsedDate) o;
        Intrinsics.checkNotNullParameter(it, "it");
        BaseAddFilesDialog base = this.dialog;
        DialogAddFilesBinding binding = base.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // Only the row at pos is refreshed; without an adapter the refresh is skipped but the date
        // is still applied.
        if (adapter != null) {
            adapter.notifyItemRangeChanged(this.pos, 1, null);
        }
        base.applyDateCandidate(this.data, it, true);
        return Unit.INSTANCE;
    }
}
