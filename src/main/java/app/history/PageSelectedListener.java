package app.history;

/**
 * Loads the page number it receives into the fragment's list.
 */
public final class PageSelectedListener extends p9.k_2<d9.k_2> implements o9.l_2<Integer, d9.k_2> {

    public final HistoryFragment fragment;

    @Override
    public d9.k_2 f(Integer integer) {
        int page = integer;
        fragment.loadPage(page);
        return d9.k_2.a;
    }

    public PageSelectedListener(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
