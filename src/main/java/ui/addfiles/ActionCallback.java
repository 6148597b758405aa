package ui.addfiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback extends Lambda implements Function3 {
    public final GalleryAdapter adapter;

    public ActionCallback(GalleryAdapter galleryAdapter) {
        super(3);
        this.adapter = galleryAdapter;
    }

    @Override
    public final Object invoke(Object event, Object index, Object extra) {
        // The index must be a Number. The item at that position is looked up before the listener
        // runs.
        GalleryAdapter.GalleryEvent action = (GalleryAdapter.GalleryEvent) event;
        int position = ((Number) index).intValue();
        // Only IndexOutOfBoundsException, a position no longer in the list, is swallowed here;
        // anything else the listener throws propagates.
        try {
            adapter.getOnItemEvent().invoke(action, position, adapter.getItems().get(position), extra);
        } catch (IndexOutOfBoundsException e) {
            // the item may no longer be in the list
        }
        return Unit.INSTANCE;
    }
}
