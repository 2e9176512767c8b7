package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Tracks the user's login state and the authentication cookies
 *
 */
public class LoginStateHandler {


    /**
     * Because of the `.*` on both sides, this matches if the name occurs anywhere in the cookie
     * header string.
     */
    private static Pattern AUTHENTICATION_COOKIE_PATTERN =
            Pattern.compile(".*IAM_SESSION_ID.*");

    /** The action to broadcast, indicating a login state change */
    public static final String ACTION_LOGIN_STATE_CHANGE = "login_state_change";
    /** The key for the extra indicating current state, this will be a string representation of the LoginState enum */
    public static final String EXTRA_LOGIN_CURRENT_STATE = "current_state";
    /** The key for the extra indicating new state, this will be a string representation of the LoginState enum */
    public static final String EXTRA_LOGIN_NEW_STATE = "new_state";
    /** The key for the extra indicating the user id */
    public static final String EXTRA_USER_ID = "user_id";
    /** The key the authentication cookie_name */
    public static final String AUTHENTICATION_COOKIE_NAME = "IAM_SESSION_ID";

    @Inject
    Context context;
    private Map<String, String> authentication_cookies =
            new HashMap<>();

    private String userIdentifier;

    /**
     * Only the application context is used, to build the injection component. The `context` field
     * itself is filled by injection.
     */
    public LoginStateHandler(Context context) {
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
    }

    /**
     * Failures are logged and swallowed, so the holder's constructor always completes.
     */
    public void initState(Configuration configuration) {
        AppLogger.info("LoginStateHandler: initState");
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeExpiredCookie();

            String null_str = "null";
            String cookie;
            String cookie_name;
            String cookie_value;

            // The host comes from the configuration and is always queried over https.
            cookie = cookieManager.getCookie(
                    "https://" + configuration.getWEBVIEW());
            // The cookie values hold the session id, so they are not logged
            AppLogger.info("cookie = " + (cookie == null ? null_str : "[redacted]"));

            if (cookie != null) {
                // Only a store login is dispatched here, so no state-change broadcast is sent.
                if (AUTHENTICATION_COOKIE_PATTERN.matcher(cookie).matches()) {
                    AppLogger.info(
                            "Got AUTHENTICATION cookie, change to LOGGED_IN");
                    ActionCreator.getInstance().logIn();
                }

                // Example header "a=1; IAM_SESSION_ID=x=y; b" gives a→"1", IAM_SESSION_ID→"x=y" and
                // b→"". Only the first "=" separates name and value.
                for (String current_cookie : cookie.split(";")) {
                    while (current_cookie.startsWith(" ")) {
                        //Remove the leading space
                        current_cookie = current_cookie.substring(1);
                    }


                    String[] cookie_ary = current_cookie.split("=", 2);

                    cookie_name = cookie_ary[0];
                    cookie_value = "";
                    if (cookie_ary.length > 1) {
                        cookie_value = cookie_ary[1];
                    }

                    // A duplicate name keeps the last value. The map is not cleared first, so
                    // entries from earlier calls remain.
                    authentication_cookies.put(cookie_name, cookie_value);
                }
                // Reset only when a cookie header was present.
                userIdentifier = null;
            }
        } catch (Exception e) {
            AppLogger.error("LoginStateHandler: initState " + e);
        }
    }


    /**
     * Removes all cookies, clearing the agent's authentication state
     */
    public void clearState() {
        AppLogger.info("LoginStateHandler: clearState");
        // The store is logged out before the cookies are touched. Cookie errors are only logged,
        // so in-memory state is cleared regardless.
        ActionCreator.getInstance().logOut();
        userIdentifier = null;
        authentication_cookies.clear();

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();

            // Pushes the removal through the legacy sync manager as well.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            AppLogger.info(e.getMessage());
        }
    }

    /**
     * Push an event in order to move from one state to another state
     *
     * @param transition_state the desired state
     */
    public void change(LoginState transition_state) {
        // Read before dispatch, so the broadcast carries the prior state.
        final LoginState old_state = getCurrentState();
        AppLogger.debug("changing login state from " + old_state + " to " + transition_state);

        //notify the outside world
        Intent intent = new Intent(ACTION_LOGIN_STATE_CHANGE);
        // Extras are enum names, so receivers can recover them with `LoginState.valueOf`.
        intent.putExtra(EXTRA_LOGIN_CURRENT_STATE, old_state.name());
        intent.putExtra(EXTRA_LOGIN_NEW_STATE, transition_state.name());
        // May be null when no identifier was set or after a reset.
        intent.putExtra(EXTRA_USER_ID, userIdentifier);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Every other target, including LOGGED_IN_NOTME and UNKNOWN, dispatches logOut.
        if (transition_state == LoginState.LOGGED_IN) {
            ActionCreator.getInstance().logIn();
        } else {
            ActionCreator.getInstance().logOut();
        }

        AppLogger.debug("login state is now:" + getCurrentState());

        logCookies();
    }

    public LoginState getCurrentState() {
        // The store's state is assumed to be a `State`. Any other type throws ClassCastException.
        return ((State) Store.getInstance().getState()).loginState();
    }

    /**
     * This UserIdentifier object represents the User for which we have signed in
     * or have signed out from.
     *
     * @param userIdentifier the userIdentifier
     */
    public void setUserIdentifier(String userIdentifier) {
        // Kept locally and also pushed into the store.
        this.userIdentifier = userIdentifier;
        ActionCreator.getInstance().setUserId(userIdentifier);
    }


    /**
     * @return the userIdentifier text that was set with setUserIdentifier.
     * this var should be cleared when logout is hit or when cookies are removed.
     */
    public String getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * Returns the live map. Changes made by callers affect later logging and reads.
     */
    public Map<String, String> getAuthentication_cookies() {
        return authentication_cookies;
    }

    private void logCookies() {
        AppLogger.info("[LoginStateHandler cookie store] {\n");
        for (Map.Entry<String, String> entry : authentication_cookies.entrySet()) {
            // Only the cookie names are logged, the values may be session secrets
            AppLogger.info("\t" + entry.getKey());
        }
        AppLogger.info("} [LoginStateHandler cookie store]");
    }
}
