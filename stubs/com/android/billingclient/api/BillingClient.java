package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingClient (a_2 is the client itself): the response codes named. */
public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {
        }
    }
}
