// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing, not on Maven Central).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A store product read from its JSON; b is the parsed JSON, a() the product id. */
public class SkuDetails {
    private final String originalJson;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.originalJson = json;
        this.b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String getSku() {
        return a();
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
