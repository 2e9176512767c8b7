package com.valsaro.tmoid.helperlib.sit;

import com.google.gson.annotations.SerializedName;

/**
 * The phone number the SIT server reports for this device's SIM.
 */
public class MsisdnData {

    @SerializedName("msisdn")
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }
}
