package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for Play Billing's log helper: zzi logs verbose, zzj a warning. */
public final class zzb {
    private zzb() {
    }

    public static void zzi(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }
}
