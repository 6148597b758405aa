package androidx.appcompat.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Stand-in for the receiver registration Play Billing uses from API 33 on, which the shrunk build
 * put under this name: l registers a receiver not exported (there is no Play Store here; no other
 * app's broadcast may put a purchase in place).
 */
public final class c0_2 {
    private c0_2() {
    }

    public static void l(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
