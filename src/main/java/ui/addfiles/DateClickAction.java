package ui.addfiles;

public final class DateClickAction extends p9.k_2 implements o9.l_2 {
    public final DateSelectionAdapter owner;

    public DateClickAction(DateSelectionAdapter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object f(Object p1) {
        int it = ((Number) p1).intValue();
        DateSelectionAdapter adapter = this.owner;
        o9.l_2 function1 = adapter.onDateClick;
        // The date is fetched by index when clicked, so it follows the current parsedDates; a
        // stale index throws.
        Object parsedDate = adapter.item.parsedDates.get(it);
        p9.j_2.d(parsedDate, "item.parsedDates[it]");
        function1.f(parsedDate);

        return d9.k_2.a;
    }
}
