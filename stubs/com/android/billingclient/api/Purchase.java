package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's Purchase, with the shrunk members the code calls: a() the order id,
 * b() the product ids, c() the purchase state (0 unspecified, 1 purchased, 2 pending). It is read
 * from its JSON ("orderId", "productIds", "purchaseState"); nothing here makes one by itself.
 */
public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject parsed;

    public Purchase(String json, String signature) {
        this.json = json;
        this.signature = signature;
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (Exception e) {
            object = new JSONObject();
        }
        this.parsed = object;
    }

    public String a() {
        String orderId = parsed.optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    public ArrayList<String> b() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = parsed.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++)
            products.add(ids.optString(i));
        return products;
    }

    public int c() {
        return parsed.optInt("purchaseState", 0);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Purchase))
            return false;
        Purchase purchase = (Purchase) other;
        return json.equals(purchase.json) && String.valueOf(signature).equals(String.valueOf(purchase.signature));
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }
}
