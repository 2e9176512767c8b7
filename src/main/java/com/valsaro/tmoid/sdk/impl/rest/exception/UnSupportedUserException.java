package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class UnSupportedUserException extends AgentException {

    private String url;

    public UnSupportedUserException(String message) {
        super(message);
    }

    public UnSupportedUserException(String message, String url) {
        super(message);
        this.url = url;
    }
}
