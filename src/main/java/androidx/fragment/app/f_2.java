package androidx.fragment.app;

import android.os.Handler;

import app.billing.BillingManager;

import o9.p;

/** The Runnable of d under the other shrunk name it was merged into (kind 3): connect billing again. */
public final class f_2 extends d {
    public f_2(BillingManager manager, Handler handler, p callback, int kind) {
        super(manager, handler, callback, kind);
    }
}
