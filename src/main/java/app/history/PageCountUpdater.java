package app.history;

/**
 * Receives the total record count, recomputes the page count, and then refreshes the paging
 * controls.
 */
public final class PageCountUpdater extends p9.k_2<d9.k_2> implements o9.l_2<Integer, d9.k_2> {

    public final HistoryFragment fragment;

    @Override
    public d9.k_2 f(Integer integer) {
        int count = integer;
        HistoryFragment fragment = this.fragment;
        fragment.itemCount = count;
        // With a page size of 20, 40 items give 2 pages, 41 give 3 and 0 give 1. A page size of 0
        // would throw.
        int pageSize = fragment.pageSize;
        // Round up to whole pages; an empty history still has one page
        fragment.pageCount = count != 0 && count % pageSize <= 0 ? count / pageSize : count / pageSize + 1;
        Object currentPage = fragment.getViewModel().getPage().d();
        // When records shrink, the current page is clamped so it never points past the last page.
        if (((Number) currentPage).intValue() > fragment.pageCount) {
            fragment.getViewModel().getPage().i(fragment.pageCount);
        }
        fragment.updatePagingUi();
        return d9.k_2.a;
    }

    public PageCountUpdater(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
