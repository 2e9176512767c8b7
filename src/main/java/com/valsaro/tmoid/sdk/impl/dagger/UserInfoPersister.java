/*
 * Store middleware that mirrors the UserInfo part of the store state into Prefs after every action
 * and rebuilds it in fetchUserInfo. dispatch forwards the action, then writes each text field and
 * flag under its own key. fetchUserInfo reads the same keys with per-field defaults. Key names are
 * the only link between the two methods, so they must be changed together.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class UserInfoPersister implements Store.Middleware<Action, State> {
    //keys for user_info in Prefs
    static final String KEY_FIRST_NAME = "ui_first_name";
    static final String KEY_IS_BIO_ENABLED = "ui_is_bio_enabled";
    static final String KEY_IS_BIO_REGISTERED = "ui_is_bio_registered";
    static final String KEY_KEEP_ME_LOGGED_IN = "ui_keep_me_logged_in";
    static final String KEY_USER_ID = "ui_user_id";
    static final String KEY_CLIENT_ID = "ui_client_id";
    static final String KEY_TRANS_ID = "ui_trans_id";
    static final String KEY_IS_PRIMARY_USER = "isprimaryuser";
    static final String KEY_NEEDS_BIO_CHANGED_EMAIL = "ui_needs_bio_changed_email";
    static final String KEY_MSISDN = "msisdn";
    static final String KEY_EMAIL = "email";
    static final String KEY_BIO_CHANGED = "bio_changed";
    static final String KEY_DISPLAY_VALUE = "display_type_value";
    static final String KEY_LOGOUT = "logout_value";
    /**
     * Preference store created in the constructor and used by both fetchUserInfo and dispatch.
     */
    Prefs prefs;

    public UserInfoPersister(final Context context) {
        prefs = new Prefs(context);
    }

    /**
     * Defaults differ by field. isBioEnabled and isPrimaryUser default to true, the other flags to
     * false and text fields to empty strings. So an empty store reads as a primary user with
     * biometrics enabled but not registered, not kept logged in, and with no logout flag set.
     */
    public UserInfo fetchUserInfo() {
        return ImmutableUserInfo.builder()
                .firstName(prefs.fetch(KEY_FIRST_NAME, ""))
                .isBioEnabled(prefs.fetch(KEY_IS_BIO_ENABLED, true))
                .isPrimaryUser(prefs.fetch(KEY_IS_PRIMARY_USER, true))
                .isBioRegistered(prefs.fetch(KEY_IS_BIO_REGISTERED, false))
                .keepMeLoggedIn(prefs.fetch(KEY_KEEP_ME_LOGGED_IN, false))
                .userId(prefs.fetch(KEY_USER_ID, ""))
                .clientId(prefs.fetch(KEY_CLIENT_ID, ""))
                .transId(prefs.fetch(KEY_TRANS_ID, ""))
                .needsBioChangedEmail(prefs.fetch(KEY_NEEDS_BIO_CHANGED_EMAIL, false))
                .email(prefs.fetch(KEY_EMAIL, ""))
                .msisdn(prefs.fetch(KEY_MSISDN, ""))
                .bioUpdateEmail(prefs.fetch(KEY_BIO_CHANGED, false))
                .displayType(prefs.fetch(KEY_DISPLAY_VALUE, ""))
                .logoutFlag(prefs.fetch(KEY_LOGOUT, false))
                .build();
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action,
                         Store.NextDispatcher<Action> next) {
        // The rest of the chain runs first, so the UserInfo read below already includes this
        // action's changes.
        next.dispatch(action);

        UserInfo userInfo = store.getState().userInfo();
        prefs.store(KEY_FIRST_NAME, userInfo.firstName());
        prefs.store(KEY_IS_BIO_ENABLED, userInfo.isBioEnabled());
        prefs.store(KEY_IS_BIO_REGISTERED, userInfo.isBioRegistered());
        prefs.store(KEY_KEEP_ME_LOGGED_IN, userInfo.keepMeLoggedIn());
        prefs.store(KEY_USER_ID, userInfo.userId());
        prefs.store(KEY_CLIENT_ID, userInfo.clientId());
        prefs.store(KEY_TRANS_ID, userInfo.transId());
        prefs.store(KEY_IS_PRIMARY_USER, userInfo.isPrimaryUser());
        prefs.store(KEY_NEEDS_BIO_CHANGED_EMAIL, userInfo.needsBioChangedEmail());
        prefs.store(KEY_MSISDN, userInfo.msisdn());
        prefs.store(KEY_EMAIL, userInfo.email());
        // bioUpdateEmail is kept under KEY_BIO_CHANGED and displayType under KEY_DISPLAY_VALUE;
        // fetchUserInfo relies on the same pairing.
        prefs.store(KEY_BIO_CHANGED, userInfo.bioUpdateEmail());
        prefs.store(KEY_DISPLAY_VALUE, userInfo.displayType());
        prefs.store(KEY_LOGOUT, userInfo.logoutFlag());
    }
}
