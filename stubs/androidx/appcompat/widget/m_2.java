package androidx.appcompat.widget;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;

/**
 * Stand-in for Play Billing's call logger, which the shrunk build put under this name: e logs a
 * failed call, f a successful one.
 */
public final class m_2 {
    public void e(zzfb failure) {
        Log.i("BillingLogger", String.valueOf(failure));
    }

    public void f(zzff success) {
        Log.i("BillingLogger", String.valueOf(success));
    }
}
