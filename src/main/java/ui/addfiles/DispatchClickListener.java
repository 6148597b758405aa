/*
 * Each index expects a specific type for target and casts to it, so a mismatched index and target
 * fail with ClassCastException. The actions clear folder selections, dismiss dialogs, advance a
 * page counter, open a file picker or report a list position.
 */
package ui.addfiles;

import androidx.lifecycle.MutableLiveData;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import databinding.DialogAddFilesBinding;
import purchase.DetailFragment;
import app.mediascan.DisplayItem;
import app.mediascan.FolderItem;
import app.mediaviewer.MediaViewerDialog;
import net.garnovan.android.sytalia.ui.addfiles.FilesPickerDialog;
import net.garnovan.android.sytalia.ui.home.HomeFragment;
import ui.addfiles.ParseDateSelectionFragment;
import app.permission.PermissionSetupAdapter;

import kotlin.jvm.internal.Intrinsics;

// Click handlers of several screens, chosen by index.
public final class DispatchClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public DispatchClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // Unchecks every child of the current folder, doing nothing when the folder or its
                // children is null, then redraws every row with a null payload so each is fully
                // rebound.
                GalleryPickerDialog dialog = (GalleryPickerDialog) target;
                FolderItem folder = dialog.getFolder();
                if (folder != null) {
                    Iterable items = folder.children;
                    if (items != null) {
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            ((DisplayItem) iterator.next()).checked = false;
                        }
                    }
                }
                DialogAddFilesBinding binding = dialog.binding;
                Intrinsics.checkNotNull(binding);
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                if (adapter != null) {
                    int count = adapter.getItemCount();
                    adapter.notifyItemRangeChanged(0, count, null);
                }
                return;
            }
            case 1: {
                // Cases 1, 4 and 5 only dismiss their dialog.
                DialogFragment dialog = (GalleryPickerDialog) target;
                dialog.dismiss();
                return;
            }
            case 2: {
                app.history.HistoryFragment fragment = (app.history.HistoryFragment) target;
                MutableLiveData<Integer> page = fragment.getViewModel().getPage();
                // Stores the current page plus one. No upper limit is applied here.
                Object currentPage = fragment.getViewModel().getPage().getValue();
                // A null page value throws here. postValue applies the new value later on the main
                // thread, so reading getValue right afterwards may still see the old page.
                Intrinsics.checkNotNull(currentPage);
                page.postValue(((Number) currentPage).intValue() + 1);
                return;
            }
            case 3: {
                Fragment fragment = (HomeFragment) target;
                // Shows a fresh FilesPickerDialog in the home fragment's child fragment manager,
                // tagged with the class name.
                new FilesPickerDialog().show(fragment.getChildFragmentManager(), FilesPickerDialog.class.getName());
                return;
            }
            case 4: {
                DialogFragment dialog = (MediaViewerDialog) target;
                dialog.dismiss();
                return;
            }
            case 5: {
                DialogFragment dialog = (DetailFragment) target;
                dialog.dismiss();
                return;
            }
            default: {
                PermissionSetupAdapter.ItemViewHolder holder = (PermissionSetupAdapter.ItemViewHolder) target;
                // Forwards the holder's current item position to its callback.
                Integer position = holder.getItemPosition();
                holder.callback.invoke(position);
                return;
            }
        }
    }
}
