/*
 * Store middleware that mirrors the auth-code part of the store state into Prefs after every
 * action and rebuilds it from Prefs on demand. dispatch first passes the action on through next,
 * so the state it reads already reflects that action, then writes each AuthCode field under its
 * own key. fetchAuthCode reads the same keys back, turning the stored user-input text into an
 * object through JsonUtils. The two methods share only the key names, so a key changed in one must
 * be changed in the other.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class AuthCodePersister implements Store.Middleware<Action, State> {
    //keys for auth_code_info in Prefs
    static final String KEY_CODE = "authcode_code";
    static final String KEY_CODE_SESSION_ID = "authcode_session_id";
    static final String KEY_CODE_SESSION_TTL = "authcode_session_ttl";
    static final String KEY_CODE_UUID = "authcode_uuid";
    static final String KEY_CODE_SESSION_NUM = "authcode_session_number";
    static final String KEY_CODE_USER_INPUT_DETAILS = "authcode_userinput";
    static final String KEY_CODE_STATUS_CODE = "authcode_status_code";
    static final String KEY_CODE_REDIRECT_URI = "authcode_redirect_uri";
    static final String KEY_CODE_REFRESH_TOKEN = "authcode_refresh_token";

    /**
     * Preference store created in the constructor; the only place the persisted fields live
     * between runs.
     */
    private Prefs prefs;
    private JsonUtils jsonUtils;

    public AuthCodePersister(final Context context) {
        prefs = new Prefs(context);
        jsonUtils = new JsonUtils();
    }

    /**
     * Missing keys come back as empty strings, so on first run every text field of the returned
     * AuthCode is empty. The user-input entry is still passed to JsonUtils.getUserInputObject even
     * when it is empty.
     */
    public AuthCode fetchAuthCode() {
        return ImmutableAuthCode.builder()
                .code(prefs.fetch(KEY_CODE, ""))
                .ssoSessionId(prefs.fetch(KEY_CODE_SESSION_ID, ""))
                .ssoSessionTtl(prefs.fetch(KEY_CODE_SESSION_TTL, ""))
                .uuid(prefs.fetch(KEY_CODE_UUID, ""))
                .session_number(prefs.fetch(KEY_CODE_SESSION_NUM, ""))
                .userInput(jsonUtils.getUserInputObject(prefs.fetch(KEY_CODE_USER_INPUT_DETAILS, "")))
                .statusCode(prefs.fetch(KEY_CODE_STATUS_CODE, ""))
                .redirectUri(prefs.fetch(KEY_CODE_REDIRECT_URI, ""))
                .refreshToken(prefs.fetch(KEY_CODE_REFRESH_TOKEN, ""))
                .build();
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action,
                         Store.NextDispatcher<Action> next) {
        // The rest of the chain runs first; reading the state before this call would persist the
        // values from before the action.
        next.dispatch(action);

        AuthCode authCode = store.getState().authCode();

        // Every field is rewritten on every action, including actions that leave the auth code
        // unchanged.
        prefs.store(KEY_CODE, authCode.code());
        prefs.store(KEY_CODE_SESSION_ID, authCode.ssoSessionId());
        prefs.store(KEY_CODE_SESSION_TTL, authCode.ssoSessionTtl());
        prefs.store(KEY_CODE_UUID, authCode.uuid());
        prefs.store(KEY_CODE_SESSION_NUM, authCode.session_number());
        // The user-input object is saved as text through JsonUtils.getUserInput, and fetchAuthCode
        // parses that text back with getUserInputObject, so the two must stay matched.
        prefs.store(KEY_CODE_USER_INPUT_DETAILS, jsonUtils.getUserInput(authCode.userInput()));
        prefs.store(KEY_CODE_STATUS_CODE, authCode.statusCode());
        prefs.store(KEY_CODE_REDIRECT_URI, authCode.redirectUri());
        prefs.store(KEY_CODE_REFRESH_TOKEN, authCode.refreshToken());
    }

}
