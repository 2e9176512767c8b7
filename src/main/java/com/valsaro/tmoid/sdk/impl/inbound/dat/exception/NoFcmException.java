package com.valsaro.tmoid.sdk.impl.inbound.dat.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class NoFcmException extends AgentException {

    public NoFcmException() {
    }
}
