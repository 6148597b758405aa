package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * Stand-in for Play Billing's ProductDetails (d is its shrunk name): a product the store offers,
 * read from its JSON ("productId", "title", "oneTimePurchaseOfferDetails": {"formattedPrice"}).
 */
public abstract class ProductDetails {
    private final JSONObject parsed;

    protected ProductDetails(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (Exception e) {
            // Malformed JSON gives an empty product here, whose getters return empty strings,
            // where Play Billing's ProductDetails constructor throws JSONException.
            object = new JSONObject();
        }
        this.parsed = object;
    }

    public String getProductId() {
        return parsed.optString("productId");
    }

    public String getTitle() {
        return parsed.optString("title");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = parsed.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer.optString("formattedPrice"));
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
