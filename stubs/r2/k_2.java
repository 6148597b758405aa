package r2;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's product details query task (shrunk name). There is no store to ask,
 * so it reports the service unavailable (2) with no product.
 */
public final class k_2 implements Callable<Object> {
    private final ProductDetailsResponseListener listener;

    public k_2(a_2 client, e_2 params, ProductDetailsResponseListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.onProductDetailsResponse(new c_2(2), new ArrayList<>());
        return null;
    }
}
