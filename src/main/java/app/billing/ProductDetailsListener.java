/*
 * Receives a product-details response and forwards it to a Handler as a ProductDetailsDelivery,
 * unless the shared cancel LiveData holds TRUE. Both the library's callback and
 * ProductDetailsQuery's synchronous failure branches go through deliver. That gives every outcome
 * the same cancel check and the same thread switch before ProductDetailsDelivery chooses between
 * onQueried and onError.
 */
package app.billing;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final MutableLiveData cancelLiveData;
    public final Handler handler;
    public final Function1 onQueried;
    public final Function1 onError;
    public final BillingManager repository;

    public ProductDetailsListener(
            MutableLiveData cancelLiveData,
            Handler handler,
            Function1 onQueried,
            Function1 onError,
            BillingManager repository) {
        this.cancelLiveData = cancelLiveData;
        this.handler = handler;
        this.onQueried = onQueried;
        this.onError = onError;
        this.repository = repository;
    }

    public final void deliver(
            com.android.billingclient.api.c_2 billingResult, ArrayList productDetailsList) {
        MutableLiveData cancelLiveData = this.cancelLiveData;
        Intrinsics.checkNotNullParameter(cancelLiveData, "$cancelLiveData");
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Function1 onQueried = this.onQueried;
        Intrinsics.checkNotNullParameter(onQueried, "$onQueried");
        Function1 onError = this.onError;
        Intrinsics.checkNotNullParameter(onError, "$onError");
        BillingManager repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only an explicit TRUE cancels; a null or FALSE value still delivers. The flag is read on
        // the calling thread before posting, so a cancel set after the post does not stop the
        // runnable already queued on the handler.
        if (!Intrinsics.areEqual(cancelLiveData.getValue(), Boolean.TRUE)) {
            handler.post(
                    new ProductDetailsDelivery(
                            billingResult, onQueried, productDetailsList, onError, repository));
        }
    }

    @Override
    public final void onProductDetailsResponse(
            com.android.billingclient.api.c_2 billingResult, List productDetailsList) {
        // Wraps the library's list in a new ArrayList so the posted runnable holds its own list,
        // then reuses the same cancel-and-post path as the failure branches.
        deliver(billingResult, new ArrayList(productDetailsList));
    }
}
