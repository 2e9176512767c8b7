package com.valsaro.tmoid.sdk.impl.rest.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class NoNetworkException extends AgentException {

    public NoNetworkException() {
    }
}
