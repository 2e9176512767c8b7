package com.valsaro.tmoid.sdk.impl.rest.exception;

public class InvalidShieldHeadersException extends AuthenticationException {

    public InvalidShieldHeadersException(String message) {
        super(message);
    }
}
