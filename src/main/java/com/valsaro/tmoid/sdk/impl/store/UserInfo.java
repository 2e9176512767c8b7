/*
 * Declares the stored user record: name, identifiers, biometric and keep-logged-in flags, contact
 * strings and a logout flag. Immutables generates ImmutableUserInfo from it, whose builder rejects
 * null strings and fails in build unless every attribute was set. It also generates Gson adapters.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.GsonBuilder;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@Value.Immutable
@Gson.TypeAdapters
public abstract class UserInfo {

    public abstract String firstName();

    public abstract boolean isBioEnabled();
    public abstract boolean isBioRegistered();
    public abstract boolean keepMeLoggedIn();

    public abstract String userId();
    public abstract String clientId();
    public abstract boolean isPrimaryUser();

    public abstract String transId();

    public abstract boolean needsBioChangedEmail();
    public abstract boolean bioUpdateEmail();

    public abstract String msisdn();
    public abstract String email();
    public abstract String displayType();

    public abstract boolean logoutFlag();

    public String toJsonString() {
        // Builds a pretty-printing Gson per call and returns this record as indented JSON.
        com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }

}
