package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

public class BasException extends AuthenticationException {

    public BasException(String message) {
        super(message);
    }

    public BasException(String message, Throwable cause) {
        super(message, cause);
    }
}
