package com.valsaro.tmoid.sdk.impl.inbound.dat.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class FcmTimeoutException extends AgentException {

    public FcmTimeoutException() {
    }
}
