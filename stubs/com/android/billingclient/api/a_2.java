package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing's BillingClient (its implementation class) under the shrunk name the
 * code uses, with the fields and methods the app's inlined copy of startConnection and the queries
 * read: a the connection state (0 disconnected, 1 connecting, 2 connected, 3 closed), b the library
 * version, d the purchases-updated broadcast manager, e the application context, f the logger,
 * h the service connection, p whether product details are supported; u() isReady, v() the handler
 * results are delivered on, x() runs a task with a timeout.
 * The store is the Play Store's billing service: without one on the device the client never
 * connects; even connected, this stand-in answers unpaid (see r2.p, r2.k_2, launchBillingFlow).
 * products is what the store offers: nothing, unless a test's own call adds some.
 */
public class a_2 extends BillingClient {
    public volatile int a;
    public final String b = "6.0.1";
    public final r2.j_2 d;
    public final Context e;
    public final m_2 f = new m_2();
    public r2.f_2 h;
    public final boolean p = true;
    public final PurchasesUpdatedListener listener;
    public final List<ProductDetails> products = new ArrayList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public a_2(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.d = new r2.j_2(this.e, new r2.i_2(listener));
    }

    public boolean u() {
        return a == 2 && h != null;
    }

    public Handler v() {
        return Looper.myLooper() == null ? uiHandler : new Handler(Looper.myLooper());
    }

    /** Runs task on a worker thread; if it has not finished after timeoutMillis, onTimeout runs on handler. */
    public Future<?> x(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<?> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true))
                onTimeout.run();
        }, timeoutMillis);
        return future;
    }

    /**
     * A purchase flow cannot start here: not connected, the service is disconnected (-1);
     * connected, there is still no store to sell anything (2, service unavailable).
     */
    public c_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        return u() ? new c_2(2) : f_2.h;
    }
}
