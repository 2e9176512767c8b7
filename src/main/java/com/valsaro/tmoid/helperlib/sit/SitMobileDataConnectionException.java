package com.valsaro.tmoid.helperlib.sit;

import com.valsaro.tmoid.sdk.AgentException;

public class SitMobileDataConnectionException extends AgentException {

    public SitMobileDataConnectionException(String message) {
        super(message);
    }
}
