package com.valsaro.tmoid.helperlib.impl.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class RequestCanceledException extends AgentException {

    public RequestCanceledException() {
    }
}
