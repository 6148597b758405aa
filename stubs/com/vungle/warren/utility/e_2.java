package com.vungle.warren.utility;

import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.zzfb;

/**
 * Stand-in for the holder of the static helper Play Billing uses under this name: o0 makes the log
 * record of a failed call (reason, operation, its result).
 */
public final class e_2 {
    private e_2() {
    }

    public static zzfb o0(int reason, int operation, c_2 result) {
        return new zzfb(reason, operation, result.a);
    }
}
