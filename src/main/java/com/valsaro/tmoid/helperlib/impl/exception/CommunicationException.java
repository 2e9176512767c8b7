package com.valsaro.tmoid.helperlib.impl.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class CommunicationException extends AgentException {

    public CommunicationException() {
    }

    public CommunicationException(Throwable cause) {
        super(cause);
    }
}
