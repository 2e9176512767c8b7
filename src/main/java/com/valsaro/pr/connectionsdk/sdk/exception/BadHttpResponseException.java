/*
 * An authentication exception that also keeps the HTTP response code behind the failure, which
 * getResponseCode returns unchanged.
 */
package com.valsaro.pr.connectionsdk.sdk.exception;

import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

public class BadHttpResponseException extends AuthenticationException {
    private final int responseCode;

    public BadHttpResponseException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
