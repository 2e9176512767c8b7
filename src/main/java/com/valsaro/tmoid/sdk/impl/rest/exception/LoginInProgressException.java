package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class LoginInProgressException extends AgentException {

    public LoginInProgressException(String message) {
        super(message);
    }
}
