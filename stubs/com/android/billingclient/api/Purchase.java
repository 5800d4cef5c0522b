/*
 * Stand-in for com.android.billingclient.api.Purchase of Google Play Billing,
 * part of the small replacement the app builds against instead of the Play Billing library
 * (see BillingClient). The stand-in itself never produces a purchase (it answers unpaid);
 * the public constructor lets a test hand PurchasesUpdatedListener a purchase of its own.
 *
 * A purchase is read from a JSON object (parsed with org.json):
 *   "productIds"    array of product ids (or "productId": one id)
 *   "purchaseState" a PurchaseState number: 1 PURCHASED, 2 PENDING, 0 or absent UNSPECIFIED_STATE
 *   "purchaseToken" string
 *   "acknowledged"  boolean, false when absent
 * e.g. new Purchase("{\"productId\":\"com.example.remove_ads\",\"purchaseState\":1,\"purchaseToken\":\"t1\"}", "")
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    /** The product ids this purchase covers. */
    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return Collections.unmodifiableList(products);
    }

    /** One of PurchaseState's numbers; a number it does not know reads as UNSPECIFIED_STATE. */
    public int getPurchaseState() {
        int state = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        if (state == PurchaseState.PURCHASED || state == PurchaseState.PENDING) {
            return state;
        }
        return PurchaseState.UNSPECIFIED_STATE;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", "");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** States of a purchase as getPurchaseState reports them. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
