/*
 * Turns a row position into a MediaFile from adapter.items and passes it to onItemAction. A
 * position no longer in the list is ignored by catching IndexOutOfBoundsException, and the call
 * always returns Unit.
 */
package app.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemActionAction extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final HistoryAdapter adapter;

    @Override
    public Unit invoke(Integer position) {
        try {
            adapter.onItemAction.invoke(adapter.items.get(position));
        } catch (IndexOutOfBoundsException ignored) {}
        return Unit.INSTANCE;
    }

    public ItemActionAction(HistoryAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
