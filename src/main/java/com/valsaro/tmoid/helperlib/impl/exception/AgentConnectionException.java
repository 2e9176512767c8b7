package com.valsaro.tmoid.helperlib.impl.exception;

public class AgentConnectionException extends CommunicationException {

    public AgentConnectionException() {
    }
}
