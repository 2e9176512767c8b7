package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the SIT server for an EAP-AKA token of this device's SIM.
 */
public class AkaAuthAPIRequest {

    @SerializedName("method")
    final String method = "getAkaToken";
}
