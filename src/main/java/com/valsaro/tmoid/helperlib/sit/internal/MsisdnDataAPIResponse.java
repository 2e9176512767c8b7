package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.sdk.AgentException;

/**
 * The SIM's phone number, or the error of the request.
 */
public class MsisdnDataAPIResponse {

    @SerializedName("msisdn-data")
    private MsisdnData msisdnData;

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

    public MsisdnData getMsisdnData() {
        return msisdnData;
    }
}
