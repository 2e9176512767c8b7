package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class DorroTroException extends AgentException {

    public DorroTroException(String message) {
        super(message);
    }

    public DorroTroException(String message, Throwable cause) {
        super(message, cause);
    }
}
