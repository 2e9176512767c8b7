/*
 * Unchecked exception that carries a ResultType status in a public final field. Its message is the
 * status name, or the name followed by " : " and a detail string.
 */
package com.dorrotro.android.client.appsdk;

import app.sdk.result.ResultType;

public class AppSDKException extends RuntimeException {

    public final ResultType status;

    public AppSDKException(ResultType status) {
        super(status.name());
        this.status = status;
    }

    public AppSDKException(ResultType status, String detail) {
        super(status.name() + " : " + detail);
        this.status = status;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(super.toString()).append("").toString();
    }
}
