/*
 * The billing library's response callback only forwards to deliver. deliver checks cancellation
 * once and then posts two tasks, in order, to the handler.
 */
package listeners;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import app.billing.BillingManager;
import app.billing.LoadedCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.c_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Receives the outcome of the purchases query started by PurchaseQueryRunnable: unless cancelled,
 * the purchases are kept (as purchase updates are) and onLoaded is told on the handler's thread.
 */
public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final BillingManager repository;
    public final MutableLiveData cancelLiveData;
    public final Handler handler;
    public final Function2 onLoaded;

    public PurchasesQueryListener(BillingManager repository, MutableLiveData cancelLiveData, Handler handler, Function2 onLoaded) {
        this.repository = repository;
        this.cancelLiveData = cancelLiveData;
        this.handler = handler;
        this.onLoaded = onLoaded;
    }

    public final void deliver(c_2 billingResult, List<Purchase> purchases) {
        // A null value (never set) counts as not cancelled. The check runs when the result
        // arrives, so a cancel set after this point does not stop the tasks already posted.
        if (Boolean.TRUE.equals(cancelLiveData.getValue()))
            return;
        handler.post(() -> repository.onPurchasesUpdated(billingResult, purchases));
        // This is posted after the purchases task on the same handler, so onLoaded runs after the
        // purchases are stored; its flag is true only when billingResult.a is 0.
        handler.post(new LoadedCallback(onLoaded, billingResult.a == 0));
    }

    @Override
    public void onQueryPurchasesResponse(c_2 billingResult, List<Purchase> purchases) {
        deliver(billingResult, purchases);
    }
}
