package androidx.fragment.app;

import android.os.Handler;

import app.billing.BillingManager;

import kotlin.jvm.functions.Function2;

/** The Runnable of d under the other shrunk name it was merged into (kind 3): connect billing again. */
public final class f_2 extends d {
    public f_2(BillingManager manager, Handler handler, Function2 callback, int kind) {
        super(manager, handler, callback, kind);
    }
}
