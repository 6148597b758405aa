package androidx.fragment.app;

import android.os.Handler;

import app.billing.BillingManager;

import kotlin.jvm.functions.Function2;

/** A Runnable of the app under the shrunk name it was merged into: connect billing again (kinds 1 and 3). */
public class d implements Runnable {
    private final BillingManager manager;
    private final Handler handler;
    private final Function2 callback;

    public d(BillingManager manager, Handler handler, Function2 callback, int kind) {
        this.manager = manager;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.startConnection(handler, callback);
    }
}
