package app.history;

/**
 * Takes an adapter position. A position outside the current list is dropped silently and does not
 * throw.
 */
public final class ItemDeleteAction extends p9.k_2<d9.k_2> implements o9.l_2<Integer, d9.k_2> {

    public final HistoryAdapter adapter;

    @Override
    public d9.k_2 f(Integer integer) {
        try {
            adapter.onItemDelete.f(adapter.items.get(integer));
        } catch (IndexOutOfBoundsException ignored) {}
        return d9.k_2.a;
    }

    public ItemDeleteAction(HistoryAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
