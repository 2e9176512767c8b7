package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the SIT server for the SIM's phone number.
 */
public class MsisdnDataAPIRequest {

    @SerializedName("method")
    final String method = "getMsisdn";
    @SerializedName("aka-token")
    private final String akaToken;

    public MsisdnDataAPIRequest(String akaToken) {
        this.akaToken = akaToken;
    }
}
