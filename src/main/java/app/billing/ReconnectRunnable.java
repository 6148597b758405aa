package app.billing;

import android.os.Handler;

import kotlin.jvm.functions.Function2;

/** Connects billing again, reporting to the same callback as the first attempt. */
public final class ReconnectRunnable implements Runnable {
    private final BillingManager manager;
    private final Handler handler;
    private final Function2 callback;

    public ReconnectRunnable(BillingManager manager, Handler handler, Function2 callback) {
        this.manager = manager;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.startConnection(handler, callback);
    }
}
