/*
 * Checked exception that carries only an ApiErrorCode, with no message or cause; toString shows
 * just that code instead of Throwable's default format.
 */
package com.dallenia.safepath.family.core.exception;

import app.network.api.error.ApiErrorCode;

public class RequestErrorException extends Exception {

    public ApiErrorCode requestError;

    public RequestErrorException(ApiErrorCode requestError) {
        this.requestError = requestError;
    }

    @Override
    public String toString() {
        return "RequestErrorException{" +
            "requestError=" + requestError +
            '}';
    }
}
