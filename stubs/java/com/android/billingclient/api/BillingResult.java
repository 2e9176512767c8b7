// Stand-in for com.android.billingclient.api.BillingResult (Play Billing, not on Maven Central).
package com.android.billingclient.api;

/** The response code of one billing call; the field keeps the name the callers read. */
public class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }
}
