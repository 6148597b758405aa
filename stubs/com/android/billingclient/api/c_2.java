package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult under the shrunk name the code uses: a is the response
 * code (0 OK, 1 user canceled, 2 service unavailable, 3 billing unavailable, ...).
 */
public final class c_2 {
    public final int a;

    public c_2(int responseCode) {
        this.a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }
}
