package com.valsaro.tmoid.helperlib.sit;

import com.valsaro.tmoid.sdk.AgentException;

public class SitServerCommunicationErrorException extends AgentException {

    private final SitErrorType errorType;

    public SitServerCommunicationErrorException(SitErrorType errorType, String description) {
        super(description);
        this.errorType = errorType;
    }
}
