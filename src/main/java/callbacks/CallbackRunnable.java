/*
 * Bundles a response code, an error callback and a BillingManager, so that the message lookup and
 * the callback both happen when run is called, on whatever thread runs it.
 */
package callbacks;

import app.billing.BillingManager;

import kotlin.jvm.functions.Function1;

/** Hands onError the message of a billing response code. */
public final class CallbackRunnable implements Runnable {
    public final int responseCode;
    public final Function1 onError;
    public final BillingManager repository;

    public CallbackRunnable(int responseCode, Function1 onError, BillingManager repository) {
        this.responseCode = responseCode;
        this.onError = onError;
        this.repository = repository;
    }

    @Override
    public final void run() {
        onError.invoke(repository.getBillingMessage(responseCode));
    }
}
