package com.android.billingclient.api;

/** Stand-in for Play Billing's internal table of ready-made results, under the shrunk names used. */
public final class f_2 {
    /** Billing unavailable on the device. */
    public static final c_2 b = new c_2(3);
    /** The client is already connecting (developer error). */
    public static final c_2 c = new c_2(5);
    /** No product type given (developer error). */
    public static final c_2 d = new c_2(5);
    /** Internal error. */
    public static final c_2 f = new c_2(6);
    public static final c_2 g = new c_2(0);
    /** Service disconnected. */
    public static final c_2 h = new c_2(-1);
    /** Product details not supported. */
    public static final c_2 m = new c_2(-2);

    private f_2() {
    }
}
