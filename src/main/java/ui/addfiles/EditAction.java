package ui.addfiles;

public final class EditAction extends p9.k_2 implements o9.l_2 {
    public final ParsedRecordAdapter owner;

    public EditAction(ParsedRecordAdapter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object f(Object p1) {
        int position = ((Number) p1).intValue();
        ParsedRecordAdapter adapter = this.owner;
        // The item is looked up by position at call time, so an out-of-range position throws.
        adapter.onEditClick.h(position, adapter.items.get(position));
        return d9.k_2.a;
    }
}
