package r2;

import android.content.Context;

/**
 * Stand-in for Play Billing's purchases-updated broadcast manager (shrunk name): a the context it
 * registers on, b its receiver.
 */
public final class j_2 {
    public final Object a;
    public final Object b;

    public j_2(Context context, i_2 receiver) {
        this.a = context;
        this.b = receiver;
        receiver.d = this;
    }
}
