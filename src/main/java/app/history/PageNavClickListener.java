/*
 * Handles the jump-to-first and jump-to-last paging buttons by posting a page number to the view
 * model's page LiveData. postValue delivers the value on the main thread later, not during this
 * click.
 */
package app.history;

import android.view.View;

public final class PageNavClickListener implements View.OnClickListener {

    /**
     * 0 jumps to page 1; any other value jumps to the last page, fragment.pageCount.
     */
    public final int action;

    public final HistoryFragment fragment;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                fragment.getViewModel().getPage().postValue(1);
                return;
            default:
                fragment.getViewModel().getPage().postValue(fragment.pageCount);
                return;
        }
    }

    public PageNavClickListener(HistoryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
