// Stand-in for com.android.billingclient.api.Purchase (Play Billing, not on Maven Central).
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** A store purchase read from its JSON; c is the parsed JSON, a() the purchase token. */
public class Purchase {
    private final String originalJson;
    private final String signature;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.originalJson = json;
        this.signature = signature;
        this.c = new JSONObject(json);
    }

    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public String getPurchaseToken() {
        return a();
    }

    public String getOriginalJson() {
        return originalJson;
    }


    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** The purchases a query found (a, null when the query failed) and its result (b). */
    public static class a {
        public final List<Purchase> a;
        public final BillingResult b;

        public a(BillingResult billingResult, List<Purchase> purchases) {
            this.a = purchases;
            this.b = billingResult;
        }


    }

    public static class PurchasesResult extends a {
        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            super(billingResult, purchases);
        }
    }
}
