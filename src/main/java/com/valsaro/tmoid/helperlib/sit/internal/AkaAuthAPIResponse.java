package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.sdk.AgentException;

/**
 * The EAP-AKA token, or the error of the request.
 */
public class AkaAuthAPIResponse {

    @SerializedName("aka-token")
    private String akaToken;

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

    public String getAkaToken() {
        return akaToken;
    }
}
