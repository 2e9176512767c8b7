package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * De/serializes UserInfo objects
 */
@Singleton
public class UserInfoSerializer {

    final Gson gson;

    @Inject
    public UserInfoSerializer() {
        GsonBuilder builder = new GsonBuilder();
        // Registered before create(), because a built Gson cannot take further adapters and would
        // fall back to reflection for UserInfo.
        builder.registerTypeAdapterFactory(new GsonAdaptersUserInfo());
        this.gson = builder.create();
    }

    public UserInfo fromString(String str) {
        // Parses into the concrete ImmutableUserInfo type. Gson returns null here for a null or
        // empty string rather than throwing.
        return gson.fromJson(str, ImmutableUserInfo.class);
    }

    public String toString(UserInfo userInfo) {
        return gson.toJson(userInfo);
    }

    /**
     * Extracts the first name from the RAS result.
     * @param rasResult the result string from RAS/AKA
     * @return the "firstName" value of the result
     */
    public String fromRasJson(String rasResult) throws AuthenticationException {
        try {
            JSONObject userObject = new JSONObject(rasResult);
            return userObject.getString("firstName");
        } catch (JSONException e) {
            // Malformed JSON and a missing "firstName" key both surface as JSONException and are
            // rethrown as AuthenticationException.
            throw new AuthenticationException("Failed to parse RAS result: " + rasResult, e);
        }
    }
}
