package com.valsaro.tmoid.sdk.impl.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class BadDeviceException extends AgentException {

    public BadDeviceException(String message) {
        super(message);
    }
}
