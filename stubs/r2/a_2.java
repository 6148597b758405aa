package r2;

import com.android.billingclient.api.c_2;

/**
 * Stand-in for Play Billing's BillingClientStateListener under the shrunk names the code uses:
 * a(result) is onBillingSetupFinished, b() onBillingServiceDisconnected.
 */
public interface a_2 {
    void a(c_2 billingResult);

    void b();
}
