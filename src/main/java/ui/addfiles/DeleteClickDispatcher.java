/*
 * Routes delete-button clicks by the kind given at construction. Kind 0 serves parsed record rows
 * and kind 1 serves history rows, and for both the captured function receives the holder's
 * position. Any other kind treats target as a DetailFragment and starts its billing flow with
 * argument. Both objects are cast as the kind implies, so a mismatched pair throws
 * ClassCastException on click.
 */
package ui.addfiles;

import android.view.View;

import purchase.DetailFragment;
import app.history.HistoryAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickDispatcher implements View.OnClickListener {

    /**
     * 0 is parsed record rows, 1 is history rows; any other value is the billing case.
     */
    public final int kind;

    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                Function1 onDeleteClicked = (Function1) target;
                ParsedRecordAdapter.ViewHolder holder = (ParsedRecordAdapter.ViewHolder) argument;
                Intrinsics.checkNotNullParameter(onDeleteClicked, "$onDeleteClicked");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The position is taken when the click happens, not when the row was bound.
                onDeleteClicked.invoke(holder.getBindingAdapterPosition());

                return;
            }

            case 1: {
                // history
                Function1 onDeleteClicked = (Function1) target;
                HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) argument;
                Intrinsics.checkNotNullParameter(onDeleteClicked, "$onDeleteClicked");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                onDeleteClicked.invoke(holder.getBindingAdapterPosition());

                return;
            }

            default: {
                // DetailFragment
                DetailFragment detailFragment = (DetailFragment) target;
                com.android.billingclient.api.d productDetails = (com.android.billingclient.api.d) argument;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                detailFragment.launchBillingFlow(productDetails);

                return;
            }
        }
    }

    /**
     * The dispatcher is immutable, and no check links kind to the types of target and argument.
     */
    public DeleteClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
