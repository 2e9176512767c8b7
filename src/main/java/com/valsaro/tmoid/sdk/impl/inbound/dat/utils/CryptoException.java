package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import com.valsaro.tmoid.sdk.AgentException;

public class CryptoException extends AgentException {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
