/*
 * Handles two paging controls, chosen by action. Action 0 steps back one page by posting the
 * current page minus one. Any other value opens a single-choice dialog listing pages 1 to
 * pageCount with the current page preselected. The dialog's choice is handled by a
 * ChoiceClickListener created with the fragment and 1.
 */
package app.history;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;


import java.util.ArrayList;
import java.util.Iterator;

import net.garnovan.android.sytalia.R;

import app.sytalia.ui.ChoiceClickListener;

public final class PageStepClickListener implements View.OnClickListener {

    public final int action;

    public final HistoryFragment fragment;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                MutableLiveData<Integer> page = fragment.getViewModel().getPage();
                Integer currentPage = fragment.getViewModel().getPage().getValue();
                // The value is unboxed, so it must already be set; from page 3 this posts 2.
                page.postValue(currentPage - 1);
                return;
            }
            default: {
                // Offer every page number from 1 to the page count
                ArrayList<String> pageLabels = new ArrayList<>();
                // IntRange is inclusive, so a pageCount of 3 yields the labels "1", "2" and "3". A
                // pageCount below 1 yields no labels.
                Iterator iterator = new kotlin.ranges.IntRange(1, fragment.pageCount).iterator();
                while (iterator.hasNext()) {
                    pageLabels.add(String.valueOf(iterator.next()));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.jump_to_page);
                // Labels are in page order, so list index i stands for page i + 1.
                CharSequence[] items = pageLabels.toArray(new String[0]);
                Integer currentPage = fragment.getViewModel().getPage().getValue();
                // Converts the 1-based page to the dialog's 0-based index: page 2 checks item 1.
                int checkedItem = currentPage - 1;
                ChoiceClickListener listener = new ChoiceClickListener(fragment, 1);
                builder.setSingleChoiceItems(items, checkedItem, listener);
                builder.show();
                return;
            }
        }
    }

    public PageStepClickListener(HistoryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
