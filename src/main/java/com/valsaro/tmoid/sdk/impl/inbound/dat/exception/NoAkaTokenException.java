package com.valsaro.tmoid.sdk.impl.inbound.dat.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class NoAkaTokenException extends AgentException {

    public NoAkaTokenException() {
    }
}
