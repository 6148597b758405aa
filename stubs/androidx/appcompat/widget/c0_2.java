package androidx.appcompat.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Stand-in for the receiver registration Play Billing uses from API 33 on, which the shrunk build
 * put under this name: l registers an exported receiver (the Play Store sends its broadcasts).
 */
public final class c0_2 {
    private c0_2() {
    }

    public static void l(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
