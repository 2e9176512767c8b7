/*
 * Mirrors the access token held in the store into key-value preferences and reads it back. As
 * store middleware, dispatch first lets each action run through the rest of the chain, then writes
 * every field of the resulting token under its own key. fetchAccessToken rebuilds a token from
 * those same keys. Map and object fields travel through JsonUtils as JSON strings in both
 * directions, and the two methods share nothing but the key constants.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class AccessTokenPersister implements Store.Middleware<Action, State> {
    /**
     * Built in the constructor rather than injected, so each persister owns its own Prefs and
     * JsonUtils over the given context.
     */
    private Prefs prefs;
    private JsonUtils jsonUtils;

    /**
     * Each key pairs one token field between dispatch and fetchAccessToken; renaming one hides
     * values already saved under the old name, since nothing here carries them over.
     */
    static final String KEY_TOKEN = "access_token_token";
    static final String KEY_TOKEN_TYPE = "accesss_token_token_type";
    static final String KEY_TOKEN_TTL = "access_token_token_ttl";
    static final String KEY_SESSION_ID = "access_token_session_id";
    static final String KEY_SESSION_TTL = "access_token_session_ttl";
    static final String KEY_SCOPE = "access_token_scope";
    static final String KEY_UUID = "access_token_uuid";
    static final String KEY_TMOBILEID = "access_token_tmobileid";
    static final String KEY_ID_TOKENS = "access_token_userToken";
    static final String KEY_SESSION_NUM = "access_token_session_number";
    static final String KEY_USERINFO_DETAILS = "access_token_userinfo_details";
    static final String KEY_USER_INPUT_DETAILS = "access_token_userinput";
    static final String KEY_FIRST_NAME = "access_first_name";
    static final String KEY_REFRESH_TOKEN = "access_refresh_token";

    private static final String EMPTY = "";

    public AccessTokenPersister(Context context) {
        prefs = new Prefs(context);
        jsonUtils = new JsonUtils();
    }

    public AccessToken fetchAccessToken() {
        // A missing key falls back to an empty string, or 0 for the TTL, so a fresh install yields
        // a token of empty fields rather than null; for the three JSON fields a null first read is
        // replaced by EMPTY before conversion.
        return ImmutableAccessToken.builder()
                .token(prefs.fetch(KEY_TOKEN, ""))
                .tokenType(prefs.fetch(KEY_TOKEN_TYPE, ""))
                .tokenTtl(prefs.fetch(KEY_TOKEN_TTL, 0))
                .ssoSessionId(prefs.fetch(KEY_SESSION_ID, ""))
                .ssoSessionTtl(prefs.fetch(KEY_SESSION_TTL, ""))
                .scope(prefs.fetch(KEY_SCOPE, ""))
                .uuid(prefs.fetch(KEY_UUID, ""))
                .tmobileId(prefs.fetch(KEY_TMOBILEID, ""))
                .idTokens(jsonUtils.convertJsonStringToHashMap(prefs.fetch(KEY_ID_TOKENS,"") != null ? prefs.fetch(KEY_ID_TOKENS, "") : EMPTY))
                .session_number(prefs.fetch(KEY_SESSION_NUM, ""))
                .userInfoDetails(jsonUtils.getUserInfoDetailsObject(prefs.fetch(KEY_USERINFO_DETAILS, "") != null ? prefs.fetch(KEY_USERINFO_DETAILS, "") : EMPTY))
                .userInput(jsonUtils.getUserInputObject(prefs.fetch(KEY_USER_INPUT_DETAILS, "") != null ? prefs.fetch(KEY_USER_INPUT_DETAILS, "") : EMPTY))
                .firstName(prefs.fetch(KEY_FIRST_NAME, ""))
                .refresh_token(prefs.fetch(KEY_REFRESH_TOKEN, ""))
                .build();
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action, Store.NextDispatcher<Action> next) {
        // Passing the action on first means getState below already holds what the reducers made of
        // it; swapping the order would persist the token as it was before this action.
        next.dispatch(action);

        // This runs after every action whatever its type, so each dispatch rewrites all fourteen
        // keys.
        AccessToken accessToken = store.getState().accessToken();
        prefs.store(KEY_TOKEN, accessToken.token());
        prefs.store(KEY_TOKEN_TYPE, accessToken.tokenType());
        prefs.store(KEY_TOKEN_TTL, accessToken.tokenTtl());
        prefs.store(KEY_SESSION_ID, accessToken.ssoSessionId());
        prefs.store(KEY_SESSION_TTL, accessToken.ssoSessionTtl());
        prefs.store(KEY_SCOPE, accessToken.scope());
        prefs.store(KEY_UUID, accessToken.uuid());
        prefs.store(KEY_TMOBILEID, accessToken.tmobileId());
        prefs.store(KEY_ID_TOKENS, jsonUtils.convertHashMapToJsonString(accessToken.idTokens()));
        prefs.store(KEY_SESSION_NUM, accessToken.session_number());
        prefs.store(KEY_USERINFO_DETAILS,jsonUtils.getUserInfoDetails(accessToken.userInfoDetails()));
        prefs.store(KEY_USER_INPUT_DETAILS,jsonUtils.getUserInput(accessToken.userInput()));
        prefs.store(KEY_FIRST_NAME, accessToken.firstName());
        // A null refresh token is saved as an empty string, matching the default fetchAccessToken
        // reads back.
        prefs.store(KEY_REFRESH_TOKEN, accessToken.refresh_token() != null ? accessToken.refresh_token() : "");
    }
}
