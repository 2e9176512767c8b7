package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import com.valsaro.tmoid.sdk.AgentException;

public class SecureStorageException extends AgentException {

    public SecureStorageException(String message) {
        super(message);
    }

    public SecureStorageException(Throwable cause) {
        super(cause);
    }
}
