/*
 * Runs off the handler's thread to fetch details for a list of product ids, typing every id as
 * "inapp". It loops until repository.billingClient.u() returns true, sleeping 5000 ms between
 * passes while billingAvailable stays true. Once u() is true, it builds the query parameters and
 * starts the query with a 30000 ms timeout. Every result, asynchronous or immediate, goes through
 * one ProductDetailsListener, so it reaches onQueried or onError on the handler. The cancel
 * LiveData is read on each pass and again before any callback is posted; a TRUE value suppresses
 * the callback.
 */
package app.billing;

import android.os.Handler;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.MutableLiveData;

import callbacks.CallbackRunnable;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import handlers.ProductsQueriedHandler;
import handlers.QueryErrorHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

import r2.k_2;
import r2.l_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsQuery implements Runnable {
    public final MutableLiveData cancelLiveData;
    public final BillingManager repository;
    public final Handler handler;
    public final List products;
    public final Function1 onQueried;
    public final Function1 onError;

    @Override
    public final void run() {
        MutableLiveData cancelLiveData = this.cancelLiveData;
        Intrinsics.checkNotNullParameter(cancelLiveData, "$cancelLiveData");
        BillingManager repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        List products = this.products;
        Intrinsics.checkNotNullParameter(products, "$products");
        Function1 onQueried = this.onQueried;
        Intrinsics.checkNotNullParameter(onQueried, "$onQueried");
        Function1 onError = this.onError;
        Intrinsics.checkNotNullParameter(onError, "$onError");
        // Each pass re-reads the cancel flag. If it is TRUE, or u() returns false, control falls
        // through to the retry block at the bottom of the loop.
        while (true) {
            Object value = cancelLiveData.getValue();
            Boolean trueValue = Boolean.TRUE;
            if (!Intrinsics.areEqual(value, trueValue)) {
                com.android.billingclient.api.a_2 billingClient = repository.billingClient;
                if (billingClient == null) {
                    // throwUninitializedPropertyAccessException always throws when the lateinit
                    // field was never set, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                if (billingClient.u()) {
                    com.android.billingclient.api.e_2.a_2 paramsBuilder =
                            new com.android.billingclient.api.e_2.a_2();
                    ArrayList productList = new ArrayList();
                    // Every id is paired with the type "inapp"; for products ["a", "b"],
                    // productList ends with two params, both typed "inapp".
                    for (String productId : (List<String>) products) {
                        com.android.billingclient.api.e_2.b_2.a_2 productBuilder =
                                new com.android.billingclient.api.e_2.b_2.a_2();
                        productBuilder.a = productId;
                        productBuilder.b = "inapp";
                        // A null id raises IllegalArgumentException. This line sits outside the
                        // try block, so the exception leaves run() and no callback fires.
                        if (productId == null) {
                            throw new IllegalArgumentException(
                                    "Product id must be provided.");
                        }
                        productList.add(new com.android.billingclient.api.e_2.b_2(productBuilder));
                    }
                    List productParams = CollectionsKt.toList(productList);
                    // An empty products list also ends here with an exception rather than a call
                    // to onError.
                    if (productParams.isEmpty()) {
                        throw new IllegalArgumentException(
                                "Product list cannot be empty.");
                    }
                    // Collects the distinct product types, skipping "play_pass_subs". More than
                    // one type would be rejected; with every entry set to "inapp", the set holds
                    // exactly one element for any non-empty input.
                    HashSet productTypes = new HashSet();
                    for (com.android.billingclient.api.e_2.b_2 productParam :
                            (List<com.android.billingclient.api.e_2.b_2>) productParams) {
                        if (!"play_pass_subs".equals(productParam.b)) {
                            productTypes.add(productParam.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException(
                                "All products should be of the same product type.");
                    }
                    paramsBuilder.a = zzu.zzj(productParams);
                    com.android.billingclient.api.e_2 queryParams =
                            new com.android.billingclient.api.e_2(paramsBuilder);
                    com.android.billingclient.api.a_2 client = repository.billingClient;
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    // A single listener serves both the library's eventual response and the three
                    // immediate branches below, so every outcome passes the same cancel check.
                    ProductDetailsListener listener =
                            new ProductDetailsListener(
                                    cancelLiveData, handler, onQueried, onError, repository);
                    com.android.billingclient.api.c_2 billingResult;
                    ArrayList results;
                    // u() is tested again on the client just re-read. If it is false now, f_2.h is
                    // logged and then delivered with an empty list.
                    if (!client.u()) {
                        m_2 logger = client.f;
                        billingResult = com.android.billingclient.api.f_2.h;
                        logger.e(
                                com.vungle.warren.utility.e_2.o0(
                                        2, 7, billingResult));
                        results = new ArrayList();
                    } else if (!client.p) {
                        zzb.zzj("BillingClient", "Querying product details is not supported.");
                        m_2 logger = client.f;
                        billingResult = com.android.billingclient.api.f_2.m;
                        logger.e(
                                com.vungle.warren.utility.e_2.o0(
                                        20, 7, billingResult));
                        results = new ArrayList();
                    } else {
                        // x() is given the query task k_2, a 30000 ms timeout and l_2 as the
                        // timeout action, all built with the same listener. A non-null return ends
                        // run() here and leaves delivery to that listener.
                        if (client.x(
                                new k_2(client, queryParams, listener, 0),
                                30000L,
                                new l_2(client, listener, 0),
                                client.v()) != null) {
                            return;
                        }
                        // A null return is reported as f_2.h when client.a is 0 or 3, and as f_2.f
                        // for any other value.
                        billingResult =
                                client.a != 0 && client.a != 3
                                        ? com.android.billingclient.api.f_2.f
                                        : com.android.billingclient.api.f_2.h;
                        client.f.e(
                                com.vungle.warren.utility.e_2.o0(
                                        25, 7, billingResult));
                        results = new ArrayList();
                    }
                    // All three immediate paths meet here with an empty list.
                    // ProductDetailsDelivery then picks onQueried or onError from the chosen
                    // result's code.
                    listener.deliver(billingResult, results);
                    return;
                }
            }
            // Retry every five seconds while the flag is set; otherwise report an error unless cancelled.
            try {
                // Reached when cancel is TRUE or u() is false. While billingAvailable is true, the
                // loop sleeps 5000 ms and retries; for example, a client whose u() turns true
                // after 12 s is tried at about 0, 5, 10 and 15 s.
                if (repository.billingAvailable) {
                    Thread.sleep(5000L);
                    continue;
                }
                if (!Intrinsics.areEqual(cancelLiveData.getValue(), trueValue)) {
                    // When billingAvailable is false, the loop stops for good. CallbackRunnable
                    // receives the code 3, onError and the manager, and the handler runs it unless
                    // the query was cancelled.
                    handler.post(new CallbackRunnable(3, onError, repository));
                }
                return;
            } catch (Exception e) {}
        }
    }

    /**
     * The handler-typed callbacks are stored in Function1 fields, so ProductsQueriedHandler and
     * QueryErrorHandler must be Function1 implementations.
     */
    public ProductDetailsQuery(
            MutableLiveData cancelLiveData,
            BillingManager repository,
            Handler handler,
            List products,
            ProductsQueriedHandler onQueried,
            QueryErrorHandler onError) {
        this.cancelLiveData = cancelLiveData;
        this.repository = repository;
        this.handler = handler;
        this.products = products;
        this.onQueried = onQueried;
        this.onError = onError;
    }
}
