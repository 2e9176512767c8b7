package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class AuthenticationException extends AgentException {

    public AuthenticationException() {
    }

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(Throwable cause) {
        super(cause);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
