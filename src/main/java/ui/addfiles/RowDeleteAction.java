/*
 * Maps a row position from ParsedRecordAdapter to its MediaFile and passes both to the adapter's
 * onDeleteClick callback.
 */
package ui.addfiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RowDeleteAction extends Lambda implements Function1 {
    public final ParsedRecordAdapter owner;

    public RowDeleteAction(ParsedRecordAdapter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        int position = ((Number) p1).intValue();
        ParsedRecordAdapter adapter = this.owner;
        // The file is looked up when the click happens, so it matches the row's current item.
        adapter.onDeleteClick.invoke(position, adapter.items.get(position));
        return Unit.INSTANCE;
    }
}
