package ui.addfiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import purchase.DetailFragment;
import app.history.HistoryAdapter;

/**
 * This is a shared click listener, and kind decides how target and argument are cast. The three
 * must be passed together as one consistent set.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object argument;

    // The kind selects which captured callback and holder the click is routed to.
    @Override
    public final void onClick(final View view) {

        // If kind, target and argument do not match, the click fails with ClassCastException when
        // it happens, not when the listener is built.
        int flipCase = kind;

        Object value = argument;
        Object owner = target;

        switch (flipCase) {

            case 0: {
                o9.l_2 onParseDateClicked = (o9.l_2) owner;
                ParsedRecordAdapter.ViewHolder holder = (ParsedRecordAdapter.ViewHolder) value;
                p9.j_2.e(onParseDateClicked, "$onParseDateClicked");
                p9.j_2.e(holder, "this$0");
                // The value is taken from the holder at click time, not when the listener was
                // made.
                onParseDateClicked.f(holder.c());
                return;
            }

            case 1: {
                o9.q_2 callback = (o9.q_2) owner;
                GalleryAdapter.GalleryViewHolder holder = (GalleryAdapter.GalleryViewHolder) value;
                int none = GalleryAdapter.GalleryViewHolder.VIEW_TYPE;
                p9.j_2.e(callback, "$callback");
                p9.j_2.e(holder, "this$0");
                // Reports ITEM_CLICKED; the third argument is always null here.
                callback.d(GalleryAdapter.GalleryEvent.ITEM_CLICKED, holder.c(), null);
                return;
            }

            case 2: {
                o9.l_2 itemClicked = (o9.l_2) owner;
                DateSelectionAdapter.DateViewHolder holder = (DateSelectionAdapter.DateViewHolder) value;
                int clickKind = DateSelectionAdapter.DateViewHolder.clickKind;
                p9.j_2.e(itemClicked, "$itemClicked");
                p9.j_2.e(holder, "this$0");
                // Same as kind 0: the holder's value is read at click time and passed to the
                // callback.
                itemClicked.f(holder.c());
                return;
            }

            case 3: {
                o9.l_2 onShareClick = (o9.l_2) owner;
                HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) value;
                int none = HistoryAdapter.HistoryViewHolder.NONE;
                p9.j_2.e(onShareClick, "$onShareClick");
                p9.j_2.e(holder, "this$0");
                onShareClick.f(holder.getBindingAdapterPosition());
                return;
            }

            // Any kind other than 0 to 3 is treated as a purchase button. Target must then be a
            // DetailFragment and argument the product details.
            default: {
                final DetailFragment detailFragment = (DetailFragment) owner;
                com.android.billingclient.api.d productDetail = (com.android.billingclient.api.d) value;
                int none = DetailFragment.INITIAL_STATE;

                p9.j_2.e(detailFragment, "this$0");
                p9.j_2.e(productDetail, "$productDetails");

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
