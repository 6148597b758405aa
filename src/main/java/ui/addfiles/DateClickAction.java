package ui.addfiles;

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
        int it = ((Number) p1).intValue();
        DateSelectionAdapter adapter = this.owner;
        Function1 function1 = adapter.onDateClick;
        // The date is fetched by index when clicked, so it follows the current parsedDates; a
        // stale index throws.
        Object parsedDate = adapter.item.parsedDates.get(it);
        Intrinsics.checkNotNullExpressionValue(parsedDate, "item.parsedDates[it]");
        function1.invoke(parsedDate);

        return Unit.INSTANCE;
    }
}
