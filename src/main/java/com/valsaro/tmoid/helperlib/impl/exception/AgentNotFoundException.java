package com.valsaro.tmoid.helperlib.impl.exception;

public class AgentNotFoundException extends CommunicationException {

    public AgentNotFoundException(Throwable cause) {
        super(cause);
    }
}
