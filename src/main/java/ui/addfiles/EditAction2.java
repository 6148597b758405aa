package ui.addfiles;

public final class EditAction2 extends p9.k_2 implements o9.l_2 {
    public final ParsedRecordAdapter owner;

    public EditAction2(ParsedRecordAdapter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object f(Object p1) {
        int position = ((Number) p1).intValue();
        ParsedRecordAdapter adapter = this.owner;
        // Passes the position and the item now at that index; a stale position throws or picks a
        // different item.
        adapter.onDeleteClick.h(position, adapter.items.get(position));
        return d9.k_2.a;
    }
}
