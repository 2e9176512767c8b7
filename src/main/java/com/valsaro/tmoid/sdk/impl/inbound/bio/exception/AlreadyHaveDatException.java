package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class AlreadyHaveDatException extends AgentException {

    public AlreadyHaveDatException(String message) {
        super(message);
    }
}
