/*
 * Maps a row position from ParsedRecordAdapter to its MediaFile and passes both to the adapter's
 * onEditClick callback.
 */
package ui.addfiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditAction extends Lambda implements Function1 {
    public final ParsedRecordAdapter owner;

    public EditAction(ParsedRecordAdapter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        int position = ((Number) p1).intValue();
        ParsedRecordAdapter adapter = this.owner;
        // items is read when the click happens, so the callback gets the file currently at that
        // position.
        adapter.onEditClick.invoke(position, adapter.items.get(position));
        return Unit.INSTANCE;
    }
}
