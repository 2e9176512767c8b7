// Stand-in for com.google.android.gms.common.api.Status (Play services base, not on Maven Central): b_4 is the status code.
package com.google.android.gms.common.api;

public class Status implements b.l.a.b.e.k.g {
    public final int b_4;
    public final String c;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this.b_4 = statusCode;
        this.c = statusMessage;
    }

    public int getStatusCode() {
        return b_4;
    }

    public boolean isSuccess() {
        return b_4 <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    /** isSuccess. */
    public boolean E0() {
        return isSuccess();
    }
}
