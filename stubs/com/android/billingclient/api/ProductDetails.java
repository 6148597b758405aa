package com.android.billingclient.api;

/** Stand-in for Play Billing's ProductDetails (d is its shrunk name); this store has no product to describe. */
public abstract class ProductDetails {
}
