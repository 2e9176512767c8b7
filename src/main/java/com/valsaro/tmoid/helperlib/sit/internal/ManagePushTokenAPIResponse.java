package com.valsaro.tmoid.helperlib.sit.internal;

import com.valsaro.tmoid.sdk.AgentException;

/**
 * Whether the push token change went through, or the error of the request.
 */
public class ManagePushTokenAPIResponse {

    private transient AgentException agentException;

    public boolean hasErrors() {
        return agentException != null;
    }

    public AgentException getAgentException() {
        return agentException;
    }

    void setAgentException(AgentException agentException) {
        this.agentException = agentException;
    }

    public boolean isSuccess() {
        return !hasErrors();
    }
}
