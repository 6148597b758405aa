package app.billing;

import com.android.billingclient.api.Purchase;

public final class RewardPurchase extends Purchase {

    public RewardPurchase(String expiry) {
        super("{}", expiry);
    }

    // A reward always counts as purchased
    @Override
    public int c() {
        return 1;
    }
}
