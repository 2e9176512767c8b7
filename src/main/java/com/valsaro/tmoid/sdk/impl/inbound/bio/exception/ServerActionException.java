package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class ServerActionException extends AgentException {

    public ServerActionException(String message) {
        super(message);
    }
}
