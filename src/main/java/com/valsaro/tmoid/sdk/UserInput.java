/*
 * Gson data holder for user input that maps the JSON keys email and msisdn to fields exposed only
 * through getters, with no setters.
 */
package com.valsaro.tmoid.sdk;

import com.google.gson.annotations.SerializedName;

import org.immutables.value.internal.$processor$.meta.$GsonMirrors;

@$GsonMirrors.SerializedName("user_input")
public class UserInput {
    @SerializedName("email")
    private String email;
    @SerializedName("msisdn")
    private String msisdn;

    public String getEmail() {
        return email;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
