package app.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the total record count, recomputes the page count, and then refreshes the paging
 * controls.
 */
public final class PageCountUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final HistoryFragment fragment;

    @Override
    public Unit invoke(Integer recordCount) {
        int count = recordCount;
        fragment.itemCount = count;
        // With the page size of 30, 60 items give 2 pages, 61 give 3 and 0 give 1. A page size of 0
        // would throw.
        int pageSize = fragment.pageSize;
        // Round up to whole pages; an empty history still has one page
        fragment.pageCount = count != 0 && count % pageSize <= 0 ? count / pageSize : count / pageSize + 1;
        Integer currentPage = fragment.getViewModel().getPage().getValue();
        // When records shrink, the current page is clamped so it never points past the last page.
        if (currentPage > fragment.pageCount) {
            fragment.getViewModel().getPage().postValue(fragment.pageCount);
        }
        fragment.updatePagingUi();
        return Unit.INSTANCE;
    }

    public PageCountUpdater(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
