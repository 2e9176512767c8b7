// Stand-in for com.google.android.gms.common.api.ApiException (Play services base, not on Maven Central): a is its status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status a;

    public ApiException(Status status) {
        super(status.b_4 + ": " + (status.c != null ? status.c : ""));
        this.a = status;
    }

    public int getStatusCode() {
        return a.b_4;
    }
}
