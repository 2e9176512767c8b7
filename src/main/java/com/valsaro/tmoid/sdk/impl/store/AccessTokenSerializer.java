/*
 * Converts access tokens between objects and JSON. Gson round-trips stored tokens, while
 * fromRasJson builds a token from a RAS response using org.json. The Gson instance is configured
 * once in the constructor with the AccessToken adapter factory and reused for every call. The
 * class is scoped as a singleton for injection.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.GsonAdaptersAccessToken;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AccessTokenSerializer {
    private final Gson gson;
    private JsonUtils jsonUtils;

    @Inject
    public AccessTokenSerializer() {
        GsonBuilder builder = new GsonBuilder();
        // The adapter factory must be registered before create(), since a built Gson instance
        // cannot take new adapters.
        builder.registerTypeAdapterFactory(new GsonAdaptersAccessToken());
        gson = builder.create();
        jsonUtils = new JsonUtils();
    }

    /**
     * Converts a String to an access token.
     *
     * @param accessTokenString The converted string
     * @return A new access token
     */
    public AccessToken fromString(String accessTokenString) {
        // Reads into the concrete ImmutableAccessToken class. Malformed JSON makes Gson throw
        // JsonSyntaxException, an unchecked exception, rather than an AuthenticationException.
        return gson.fromJson(accessTokenString, ImmutableAccessToken.class);
    }

    /**
     * Converts the access token to a JSON string.
     *
     * @param accessToken - the access credentials to be stored
     * @return Serialized credentials
     */
    public String toString(AccessToken accessToken) {
        return gson.toJson(accessToken);
    }

    public AccessToken fromRasJson(String rasResponseJson) throws AuthenticationException {
        try {
            // Malformed JSON makes the constructor throw JSONException, which the catch turns into
            // an AuthenticationException.
            JSONObject jo = new JSONObject(rasResponseJson);

            // Keys read with getString or getInt are required and throw JSONException when absent,
            // while keys read with optString yield an empty string when absent. A missing
            // user_input therefore gives a default UserInput, and firstName is always set empty.
            return ImmutableAccessToken.builder()
                    .token(jo.getString("access_token"))
                    .tokenType(jo.getString("access_token_type"))
                    .tokenTtl(jo.getInt("access_token_ttl"))
                    .ssoSessionId(jo.getString("sso_session_id"))
                    .ssoSessionTtl(jo.getString("sso_session_ttl"))
                    .scope(jo.getString("scope"))
                    .uuid(jo.getString("user_id"))
                    .tmobileId(jo.optString("tmobileid"))
                    .session_number(jo.optString("session_number"))
                    // id_tokens
                    .idTokens(jsonUtils.convertListOfHashMapJsonStringToHashMap(jo.optString("id_tokens", "")))
                    // UserInfoDetails
                    .userInfoDetails(jsonUtils.getUserInfoDetailsObject(jo.optString("userInfo")))
                    // User Input : UserInput
                    .userInput(jo.optString("user_input").equals("") ? new UserInput() : jsonUtils.getUserInputObject(jo.optString("user_input")))
                    // first name
                    .firstName("")
                    .refresh_token(jo.optString("refresh_token"))
                    .build();
        } catch (JSONException jsonException) {
            // The raw response holds tokens, so it is kept out of the message
            throw new AuthenticationException("Failed to parse RAS result", jsonException);
        }
    }

}
