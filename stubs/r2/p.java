package r2;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's purchases query task (shrunk name). There is no store, so nothing was
 * ever bought: it answers OK with no purchase.
 */
public final class p implements Callable<Object> {
    private final PurchasesResponseListener listener;

    public p(a_2 client, String productType, PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.onQueryPurchasesResponse(new c_2(0), new ArrayList<>());
        return null;
    }
}
