package com.valsaro.tmoid.sdk.impl.inbound.bio.exception;

import com.valsaro.tmoid.sdk.AgentException;

public class BioAlreadyRegisteredException extends AgentException {

    public BioAlreadyRegisteredException() {
    }
}
