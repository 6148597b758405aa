/*
 * Handles two buttons of the add-files dialog, chosen by the index given at construction. Index 0
 * empties the owner's picked-file list and updates the list view; any other index opens the folder
 * picker.
 */
package ui.addfiles;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import databinding.DialogAddFilesBinding;
import app.mediascan.MediaFile;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final BaseAddFilesDialog owner;

    public ActionClickListener(BaseAddFilesDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // removes all picked files
                ArrayList<MediaFile> files = owner.getItems();
                // The count is taken before clear() so the adapter can be told how many rows
                // vanished starting at position 0.
                int size = files.size();
                files.clear();
                DialogAddFilesBinding binding = owner.binding;
                // binding must be set, meaning the dialog's view must exist, or this throws.
                Intrinsics.checkNotNull(binding);
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(0, size);
                }
                DialogAddFilesBinding currentBinding = owner.binding;
                Intrinsics.checkNotNull(currentBinding);
                // The button is hidden and frees its space while there is nothing to clear.
                currentBinding.clearAllButton.setVisibility(View.GONE);
                return;
            }
            default: {
                // opens the document tree picker
                ActivityResultLauncher<Uri> launcher = owner.pickFolderLauncher;
                // An unset launcher throws the Kotlin uninitialized-property exception, so the
                // throw null that follows is never reached.
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestOpenDocumentTreeResultLauncher");
                    throw null;
                }
                // Passes no starting location to the picker.
                launcher.launch(null);
                return;
            }
        }
    }
}
