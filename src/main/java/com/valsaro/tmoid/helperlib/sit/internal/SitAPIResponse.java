package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.sdk.AgentException;

/**
 * The SIT server's session instance token, or the error of the request.
 */
public class SitAPIResponse {

    @SerializedName("instance-token")
    private String instanceToken;
    @SerializedName("expiration-time")
    private String expirationTime;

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

    public SessionInstanceToken toSessionInstanceToken() {
        return new SessionInstanceToken(instanceToken, expirationTime);
    }
}
