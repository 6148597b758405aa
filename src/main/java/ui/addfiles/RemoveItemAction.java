package ui.addfiles;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogAddFilesBinding;
import app.mediascan.MediaFile;

public final class RemoveItemAction extends p9.k_2 implements o9.p {
    public final GalleryPickerDialog owner;

    public RemoveItemAction(GalleryPickerDialog owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object h(Object p1, Object p2) {
        int position = ((Number) p1).intValue();
        // The item argument is only checked; removal goes by position alone.
        p9.j_2.e((MediaFile) p2, "<anonymous parameter 1>");
        BaseAddFilesDialog alpha = this.owner;
        // The list shrinks before the adapter is told, so the adapter already sees the new size.
        // Without an adapter the item is still removed.
        alpha.getItems().remove(position);

        DialogAddFilesBinding binding = alpha.binding;
        p9.j_2.b(binding);

        RecyclerView rv = binding.recyclerView;
        RecyclerView.Adapter adapter = rv.getAdapter();

        if (adapter != null) {
            adapter.notifyItemRangeRemoved(position, 1);
        }

        return d9.k_2.a;
    }
}
