package r2;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's query timeout (shrunk name): it reports SERVICE_TIMEOUT (-3) with an
 * empty list to a product details listener (kind 0) or a purchases listener (kind 1).
 */
public final class l_2 implements Runnable {
    private final Object listener;
    private final int kind;

    public l_2(a_2 client, Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0)
            ((ProductDetailsResponseListener) listener).onProductDetailsResponse(new c_2(-3), new ArrayList<>());
        else
            ((PurchasesResponseListener) listener).onQueryPurchasesResponse(new c_2(-3), new ArrayList<>());
    }
}
