package com.android.billingclient.api;

/** Stand-in for Play Billing's ProductDetails under the shrunk name some callers use. */
public class d extends ProductDetails {
    public d(String json) {
        super(json);
    }
}
