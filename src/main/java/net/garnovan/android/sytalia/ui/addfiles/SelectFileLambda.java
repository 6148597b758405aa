package net.garnovan.android.sytalia.ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;

import app.mediascan.MediaFile;
import app.mediascan.ParsedDate;

import o9.l_2;

import p9.j_2;
import p9.k_2;

import ui.addfiles.BaseAddFilesDialog;

/**
 * Receives the date chosen for one file: refreshes that row of the list and applies the date.
 */
public final class SelectFileLambda extends k_2 implements l_2 {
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
    public final Object f(Object o) {
        ParsedDate it = (ParsedDate) o;
        j_2.e(it, "it");
        BaseAddFilesDialog base = this.dialog;
        DialogAddFilesBinding binding = base.binding;
        j_2.b(binding);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // Only the row at pos is refreshed; without an adapter the refresh is skipped but the date
        // is still applied.
        if (adapter != null) {
            adapter.notifyItemRangeChanged(this.pos, 1, null);
        }
        base.applyDateCandidate(this.data, it, true);
        return d9.k_2.a;
    }
}
