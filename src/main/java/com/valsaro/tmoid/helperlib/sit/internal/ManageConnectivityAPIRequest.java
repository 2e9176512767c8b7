package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the SIT server for the device group's connectivity settings (operation).
 */
public class ManageConnectivityAPIRequest {

    @SerializedName("method")
    final String method = "manageConnectivity";
    @SerializedName("operation")
    private final int operation;
    @SerializedName("device-group")
    private final String deviceGroup;
    @SerializedName("aka-token")
    private final String akaToken;

    public ManageConnectivityAPIRequest(int operation, String deviceGroup, String akaToken) {
        this.operation = operation;
        this.deviceGroup = deviceGroup;
        this.akaToken = akaToken;
    }
}
