/*
 * Routes a view click to one of several captured callbacks, chosen by the kind given at
 * construction. For kinds 0 to 3, target holds a Kotlin function and argument holds the row's view
 * holder, and the function receives that holder's position. For any other kind, target is a
 * DetailFragment and argument is passed to its billing flow. One class serves the parse-date,
 * gallery, date-choice, history-share and purchase buttons, so callers must pair each kind with
 * matching objects.
 */
package ui.addfiles;

import android.view.View;

import purchase.DetailFragment;
import app.history.HistoryAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * 0 is parsed record rows, 1 is gallery items, 2 is date choices and 3 is history share
     * buttons. Any other value falls to the billing case.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    // The kind selects which captured callback and holder the click is routed to.
    @Override
    public final void onClick(final View view) {

        switch (kind) {

            case 0: {
                // The casts trust the kind. A target or argument of another type throws
                // ClassCastException when the click happens, not when the dispatcher is built.
                Function1 onParseDateClicked = (Function1) target;
                ParsedRecordAdapter.ViewHolder holder = (ParsedRecordAdapter.ViewHolder) argument;
                Intrinsics.checkNotNullParameter(onParseDateClicked, "$onParseDateClicked");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The position is read from the holder when the click happens, so it reflects
                // moves made since the row was bound.
                onParseDateClicked.invoke(holder.getBindingAdapterPosition());
                return;
            }

            case 1: {
                Function3 callback = (Function3) target;
                GalleryAdapter.GalleryViewHolder holder = (GalleryAdapter.GalleryViewHolder) argument;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Gallery clicks also pass the ITEM_CLICKED event and a null third argument.
                callback.invoke(GalleryAdapter.GalleryEvent.ITEM_CLICKED, holder.getBindingAdapterPosition(), null);
                return;
            }

            case 2: {
                Function1 itemClicked = (Function1) target;
                DateSelectionAdapter.DateViewHolder holder = (DateSelectionAdapter.DateViewHolder) argument;
                Intrinsics.checkNotNullParameter(itemClicked, "$itemClicked");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                itemClicked.invoke(holder.getBindingAdapterPosition());
                return;
            }

            case 3: {
                Function1 onShareClick = (Function1) target;
                HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) argument;
                Intrinsics.checkNotNullParameter(onShareClick, "$onShareClick");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                onShareClick.invoke(holder.getBindingAdapterPosition());
                return;
            }

            default: {
                // Here target is the fragment and argument is the object handed to its billing
                // flow. Both are null-checked before use.
                final DetailFragment detailFragment = (DetailFragment) target;
                com.android.billingclient.api.d productDetail = (com.android.billingclient.api.d) argument;

                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                Intrinsics.checkNotNullParameter(productDetail, "$productDetails");

                detailFragment.launchBillingFlow(productDetail);
                return;
            }
        }
    }

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
