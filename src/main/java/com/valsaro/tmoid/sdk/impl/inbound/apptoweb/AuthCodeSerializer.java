/*
 * Converts AuthCode values to and from JSON. A Gson configured with the Immutables adapters
 * round-trips the stored form through fromString and toString. fromAuthJson instead reads the
 * server's raw response with org.json and maps its snake_case keys onto the ImmutableAuthCode
 * builder. The class is marked @Singleton for injector scoping.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthCodeSerializer {

    private final Gson gson;
    private JsonUtils jsonUtils;

    @Inject
    public AuthCodeSerializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registers the Immutables adapters so Gson can read and write ImmutableAuthCode.
        gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersAuthCode());
        gson = gsonBuilder.create();
        jsonUtils = new JsonUtils();
    }

    /**
     * @param jsonString - Will be a gson representation of the
     *                   {@link ImmutableAuthCode} object.
     * @return The {@link ImmutableAuthCode} object.
     */
    public AuthCode fromString(String jsonString) {
        // As with Gson generally, a null or empty input gives null rather than an exception.
        return gson.fromJson(jsonString, ImmutableAuthCode.class);
    }

    public String toString(AuthCode authCode) {
        return gson.toJson(authCode);
    }

    public AuthCode fromAuthJson(String jsonString) throws AuthenticationException {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // code, sso_session_id, sso_session_ttl and user_id are required: getString throws
            // JSONException when one is missing, which becomes AuthenticationException. The other
            // keys use optString and become empty strings when absent.
            return ImmutableAuthCode.builder()
                    .code(jsonObject.getString("code"))
                    .ssoSessionId(jsonObject.getString("sso_session_id"))
                    .ssoSessionTtl(jsonObject.getString("sso_session_ttl"))
                    .uuid(jsonObject.getString("user_id"))
                    .session_number(jsonObject.optString("session_number"))
                    .statusCode(jsonObject.optString("statusCode"))
                    .redirectUri(jsonObject.optString("redirect_uri"))
                    .userInput(jsonObject.optString("user_input").equals("") ? new UserInput(): jsonUtils.getUserInputObject(jsonObject.optString("user_input")))
                    .refreshToken(jsonObject.optString("refresh_token"))
                    .build();
        } catch (JSONException e) {
            // The whole raw response is copied into the exception message.
            throw new AuthenticationException("Failed to parse authcode result: " + jsonString, e);
        }
    }
}
