package g4;

import app.billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.c_2;

import java.util.List;

/** A lambda of the app under the shrunk name it was merged into. Kind 8: purchases updated, for BillingManager. */
public final class j_2 implements PurchasesUpdatedListener {
    private final Object target;
    private final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(c_2 billingResult, List<Purchase> purchases) {
        if (kind == 8)
            ((BillingManager) target).onPurchasesUpdated(billingResult, purchases);
    }
}
