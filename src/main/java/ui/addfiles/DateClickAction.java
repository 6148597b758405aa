/*
 * Turns a clicked row position from DateSelectionAdapter into that row's ParsedDate and hands the
 * date to the adapter's onDateClick callback.
 */
package ui.addfiles;

import app.mediascan.ParsedDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateClickAction extends Lambda implements Function1 {
    public final DateSelectionAdapter owner;

    public DateClickAction(DateSelectionAdapter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        int position = ((Number) p1).intValue();
        DateSelectionAdapter adapter = this.owner;
        Function1 onDateClick = adapter.onDateClick;
        // Indexes the same parsedDates list that getItemCount counts, so a click on row 2 passes
        // parsedDates[2].
        ParsedDate parsedDate = adapter.item.parsedDates.get(position);
        Intrinsics.checkNotNullExpressionValue(parsedDate, "item.parsedDates[it]");
        onDateClick.invoke(parsedDate);

        return Unit.INSTANCE;
    }
}
