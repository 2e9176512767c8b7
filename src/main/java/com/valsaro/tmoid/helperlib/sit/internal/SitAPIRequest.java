package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the SIT server for a session instance token of a service.
 */
public class SitAPIRequest {

    @SerializedName("method")
    final String method = "getSessionInstanceToken";
    @SerializedName("service-name")
    private final String serviceName;
    @SerializedName("fingerprint")
    private final String fingerprint;
    @SerializedName("aka-token")
    private final String akaToken;

    public SitAPIRequest(String serviceName, String fingerprint, String akaToken) {
        this.serviceName = serviceName;
        this.fingerprint = fingerprint;
        this.akaToken = akaToken;
    }
}
