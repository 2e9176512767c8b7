/*
 * Authentication failure that also carries the HTTP status code of the response that caused it.
 */
package com.valsaro.tmoid.sdk.impl.rest.exception;

public class BadHttpResponseException extends AuthenticationException {
    int responseCode;

    public BadHttpResponseException(int responseCode, Throwable throwable) {
        super(throwable);
        this.responseCode = responseCode;
    }

    public BadHttpResponseException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toMsg() {
        // Appends the status code to the parent's message text, so a code of 401 adds ",
        // responseCode=401" at the end.
        return super.toMsg() + ", responseCode=" + responseCode;
    }
}
