/*
 * Receives the outcome of one BillingManager.startConnection attempt and keeps retrying. a
 * forwards whether the result code is 0, plus its localized message, to the caller's callback,
 * then posts a ReconnectRunnable on the handler after 10 seconds if client.u() returns false; b
 * posts the same retry unconditionally.
 */
package app.billing;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements r2.a_2 {
    public final Handler val$handler;
    public final Function2<Boolean, String, Unit> val$callback;
    public final BillingManager val$manager;

    public BillingSetupListener(Handler handler, Function2 callback, BillingManager manager) {
        this.val$callback = callback;
        this.val$manager = manager;
        this.val$handler = handler;
    }

    // Retries the connection after the billing service disconnects
    @Override
    public final void b() {
        BillingManager manager = this.val$manager;
        Handler handler = this.val$handler;
        Function2<Boolean, String, Unit> callback = this.val$callback;
        // Reuses the same handler and callback, so each retry reports to the original caller.
        handler.postDelayed(new ReconnectRunnable(manager, handler, callback), 10000L);
    }

    @Override
    public final void a(com.android.billingclient.api.c_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Boolean success = billingResult.a == 0;
        int code = billingResult.a;
        BillingManager manager = this.val$manager;
        // The message comes from getBillingMessage, so it is empty while the manager has no
        // context.
        String message = manager.getBillingMessage(code);
        Function2<Boolean, String, Unit> callback = this.val$callback;
        callback.invoke(success, message);

        com.android.billingclient.api.a_2 client = manager.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // Setup did not leave the client connected: try again later
        if (!client.u()) {
            Handler handler = this.val$handler;
            handler.postDelayed(new ReconnectRunnable(manager, handler, callback), 10000L);
        }
    }
}
