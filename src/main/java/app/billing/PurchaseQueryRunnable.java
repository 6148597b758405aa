/*
 * Runs off the handler's thread to query in-app purchases, with the same wait loop as the product
 * query. While billingAvailable is true, it sleeps 5000 ms between passes until billingClient.u()
 * returns true and the cancel flag is not TRUE. A PurchasesQueryListener then receives either the
 * library's later response or an immediate failure result built here. If billingAvailable turns
 * false first, a PurchasesUnavailableRunnable is posted to call onLoaded instead, but only if the
 * cancel LiveData does not hold TRUE.
 */
package app.billing;

import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import kotlin.jvm.functions.Function2;

import listeners.PurchasesQueryListener;

import r2.l_2;
import r2.p;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseQueryRunnable implements Runnable {
    public final MutableLiveData cancelLiveData;
    public final BillingManager repository;
    public final Handler handler;
    public final Function2 onLoaded;

    @Override
    public final void run() {
        MutableLiveData cancelLiveData = this.cancelLiveData;
        Intrinsics.checkNotNullParameter(cancelLiveData, "$cancelLiveData");
        BillingManager repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Function2 onLoaded = this.onLoaded;
        Intrinsics.checkNotNullParameter(onLoaded, "$onLoaded");
        while (true) {
            Object value = cancelLiveData.getValue();
            Boolean trueValue = Boolean.TRUE;
            if (!Intrinsics.areEqual(value, trueValue)) {
                com.android.billingclient.api.a_2 billingClient = repository.billingClient;
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                if (billingClient.u()) {
                    // The field is read a second time for the query itself, so the uninitialized
                    // check is repeated.
                    com.android.billingclient.api.a_2 client = repository.billingClient;
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    // The listener gets the manager, cancel flag, handler and onLoaded, so both
                    // the asynchronous and the immediate outcomes go through the same object.
                    PurchasesQueryListener listener =
                            new PurchasesQueryListener(repository, cancelLiveData, handler, onLoaded);
                    m_2 logger;
                    com.android.billingclient.api.c_2 billingResult;
                    int responseCode;
                    // Each failure branch only chooses a logger, a result and a branch code.
                    // Logging and delivery for every branch happen once, after the if chain.
                    if (!client.u()) {
                        logger = client.f;
                        billingResult = com.android.billingclient.api.f_2.h;
                        responseCode = 2;
                    } else if (TextUtils.isEmpty("inapp")) {
                        zzb.zzj("BillingClient", "Please provide a valid product type.");
                        logger = client.f;
                        billingResult = com.android.billingclient.api.f_2.d;
                        responseCode = 50;
                    } else {
                        // p queries type "inapp", with a 30000 ms timeout and l_2 as the timeout
                        // action. A non-null return means the listener is answered later, so run()
                        // returns without delivering anything here.
                        if (client.x(
                                new p(client, "inapp", listener),
                                30000L,
                                new l_2(client, listener, 1),
                                client.v()) != null) {
                            return;
                        }
                        // Uses the same mapping as the product query: f_2.h when client.a is 0 or
                        // 3, f_2.f for any other value.
                        billingResult =
                                client.a != 0 && client.a != 3
                                        ? com.android.billingclient.api.f_2.f
                                        : com.android.billingclient.api.f_2.h;
                        logger = client.f;
                        responseCode = 25;
                    }
                    // The first o0 argument is the branch code chosen above (2, 50 or 25). The
                    // second is 9 here, where the product query passes 7.
                    logger.e(
                            com.vungle.warren.utility.e_2.o0(
                                    responseCode, 9, billingResult));
                    listener.deliver(billingResult, zzu.zzk());
                    return;
                }
            }
            // Retry every five seconds while the flag is set; otherwise notify unless cancelled.
            try {
                // Reached when cancel is TRUE or u() is false. Retries every 5000 ms while
                // billingAvailable holds; once it is false, the loop ends after at most one
                // notification.
                if (repository.billingAvailable) {
                    Thread.sleep(5000L);
                    continue;
                }
                if (!Intrinsics.areEqual(cancelLiveData.getValue(), trueValue)) {
                    // PurchasesUnavailableRunnable wraps only onLoaded and carries no billing
                    // result or manager.
                    handler.post(new PurchasesUnavailableRunnable(onLoaded));
                }
                return;
            } catch (Exception e) {}
        }
    }

    public PurchaseQueryRunnable(
            MutableLiveData cancelLiveData,
            BillingManager repository,
            Handler handler,
            Function2 onLoaded) {
        this.cancelLiveData = cancelLiveData;
        this.repository = repository;
        this.handler = handler;
        this.onLoaded = onLoaded;
    }
}
