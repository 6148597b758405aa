/*
 * Forwards a selected page number to fragment.loadPage and returns Unit.
 */
package app.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageSelectedListener extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final HistoryFragment fragment;

    @Override
    public Unit invoke(Integer page) {
        fragment.loadPage(page);
        return Unit.INSTANCE;
    }

    public PageSelectedListener(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
