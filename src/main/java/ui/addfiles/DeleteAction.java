package ui.addfiles;

import app.mediascan.MediaFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the date-selection sheet for the clicked row. The chosen date comes back through
 * ParseDateClickAction with this position.
 */
public final class DeleteAction extends Lambda implements Function2 {
    public final GalleryPickerDialog owner;

    public DeleteAction(GalleryPickerDialog owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int position = ((Number) p1).intValue();
        MediaFile item = (MediaFile) p2;
        Intrinsics.checkNotNullParameter(item, "item");
        GalleryPickerDialog dialog = this.owner;
        ParseDateClickAction onDateSelected = new ParseDateClickAction(dialog, position, item);
        ParseDateSelectionFragment fragment = new ParseDateSelectionFragment();
        fragment.item = item;
        // Both fields must be set before show(): the sheet reads them when its view is created, and
        // with callback still unset a pick only closes it.
        fragment.callback = onDateSelected;
        // The fragment's class name is used as the tag.
        fragment.show(dialog.getChildFragmentManager(), ParseDateSelectionFragment.class.getName());
        return Unit.INSTANCE;
    }
}
