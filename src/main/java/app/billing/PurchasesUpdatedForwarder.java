/*
 * Adapts BillingManager to the billing library's PurchasesUpdatedListener by holding one manager
 * and delegating each callback to it.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.c_2;

import java.util.List;

/** Hands the billing client's purchase updates to BillingManager. */
public final class PurchasesUpdatedForwarder implements PurchasesUpdatedListener {
    private final BillingManager manager;

    public PurchasesUpdatedForwarder(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(c_2 billingResult, List<Purchase> purchases) {
        // The result and the list go on exactly as received; nothing is filtered, copied or kept
        // here.
        manager.onPurchasesUpdated(billingResult, purchases);
    }
}
