package r2;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's product details query task (shrunk name). A store that offers
 * nothing (the client's products, empty unless a test adds some) reports the service unavailable
 * (2) with no product; otherwise OK with the offered products among those asked for.
 */
public final class k_2 implements Callable<Object> {
    private final a_2 client;
    private final e_2 params;
    private final ProductDetailsResponseListener listener;

    public k_2(a_2 client, e_2 params, ProductDetailsResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        List<ProductDetails> found = new ArrayList<>();
        for (e_2.b_2 asked : params.products)
            for (ProductDetails offered : client.products)
                if (offered.getProductId().equals(asked.a))
                    found.add(offered);
        listener.onProductDetailsResponse(new c_2(client.products.isEmpty() ? 2 : 0), found);
        return null;
    }
}
