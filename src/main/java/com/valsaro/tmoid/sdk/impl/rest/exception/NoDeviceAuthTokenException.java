package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class NoDeviceAuthTokenException extends AgentException {

    public NoDeviceAuthTokenException(String message) {
        super(message);
    }
}
