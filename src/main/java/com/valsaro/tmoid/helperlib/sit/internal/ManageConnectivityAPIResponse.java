package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.http.ServiceNameInternal;
import com.valsaro.tmoid.sdk.AgentException;

/**
 * The connectivity settings, or the error of the request.
 */
public class ManageConnectivityAPIResponse {

    @SerializedName("response-code")
    private int responseCode;
    @SerializedName("service-names")
    private ServiceNameInternal[] serviceNames;
    @SerializedName("epdg-addresses")
    private String[] epdgAddresses;
    @SerializedName("device-config")
    private String deviceConfig;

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

    public int getResponseCode() {
        return responseCode;
    }

    public ServiceNameInternal[] getServiceNames() {
        return serviceNames;
    }

    public String[] getEpdgAddresses() {
        return epdgAddresses;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }
}
