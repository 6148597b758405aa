package androidx.fragment.app;

import android.os.Handler;

import app.billing.BillingManager;

import o9.p;

/** A Runnable of the app under the shrunk name it was merged into: connect billing again (kinds 1 and 3). */
public class d implements Runnable {
    private final BillingManager manager;
    private final Handler handler;
    private final p callback;

    public d(BillingManager manager, Handler handler, p callback, int kind) {
        this.manager = manager;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.startConnection(handler, callback);
    }
}
