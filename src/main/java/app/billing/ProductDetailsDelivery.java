/*
 * Carries a billing result and a product list to whichever thread runs it, then chooses one of two
 * callbacks by the result's response code. On success the list goes to onQueried; on any other
 * code, BillingManager turns the code into a message, which goes to onError.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsDelivery implements Runnable {
    public final com.android.billingclient.api.c_2 billingResult;
    public final Function1 onQueried;
    public final List productDetailsList;
    public final Function1 onError;
    public final BillingManager repository;

    @Override
    public final void run() {
        com.android.billingclient.api.c_2 billingResult = this.billingResult;
        Intrinsics.checkNotNullParameter(billingResult, "$billingResult");
        Function1 onQueried = this.onQueried;
        Intrinsics.checkNotNullParameter(onQueried, "$onQueried");
        List productDetailsList = this.productDetailsList;
        Intrinsics.checkNotNullParameter(productDetailsList, "$productDetailsList");
        Function1 onError = this.onError;
        Intrinsics.checkNotNullParameter(onError, "$onError");
        BillingManager repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Code 0 is the only value treated as success. Any other code is handed to
        // getBillingMessage and converted to text rather than passed on raw, so onError always
        // receives the manager's message and never the number.
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            onQueried.invoke(productDetailsList);
        } else {
            onError.invoke(repository.getBillingMessage(responseCode));
        }
    }

    /**
     * Stores references only. In this package, callers pass a freshly built ArrayList, so the
     * runnable does not share the list the billing library handed back.
     */
    public ProductDetailsDelivery(
            com.android.billingclient.api.c_2 billingResult,
            Function1 onQueried,
            ArrayList productDetailsList,
            Function1 onError,
            BillingManager repository) {
        this.billingResult = billingResult;
        this.onQueried = onQueried;
        this.productDetailsList = productDetailsList;
        this.onError = onError;
        this.repository = repository;
    }
}
