/*
 * Holds an immutable set of token, session and user fields, with Gson type adapters generated from
 * the annotations. It adds three behaviours on top of the generated value class: pretty-printed
 * JSON output, a session-expiry check against the agent's clock, and equality decided by the token
 * string alone.
 */
package com.valsaro.tmoid.sdk;

import app.log2.AppLogger;

import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.UserInfoDetails;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@Value.Immutable
@Gson.TypeAdapters
public abstract class AccessToken extends CodeTokenDetails {
    /**
     * Pattern used to parse ssoSessionTtl, covering day name, day, month name, year, time and
     * zone.
     */
    public static final String DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public abstract String token();

    public abstract String scope();

    public abstract String tokenType();

    public abstract int tokenTtl();

    public abstract String firstName();

    public abstract String refresh_token();

    public abstract String session_number();

    public abstract String uuid();

    public abstract String tmobileId();

    public abstract HashMap<String, String> idTokens();

    public abstract UserInfoDetails userInfoDetails();

    public abstract String ssoSessionId();

    public abstract String ssoSessionTtl();

    public abstract UserInput userInput();

    @Override
    public String toJsonString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        com.google.gson.Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    public boolean isSessionValid() {
        if (token().length() > 0 && ssoSessionId().length() > 0) {
            DateUtil dateUtil = DateUtil.getInstance();
            try {
                // ssoSessionTtl is read as an absolute expiry timestamp rather than a duration.
                // Locale.US keeps the English day and month names parseable whatever the device
                // locale is.
                Date expired = dateUtil.stringToDate(new SimpleDateFormat(DATE_FORMAT, Locale.US), ssoSessionTtl());
                Date now = new Date(AgentService.timeManager.timeNow());
                return expired.after(now);
            } catch (AgentException e) {
                // A parse failure is logged and falls through to false, so an unreadable expiry
                // counts as an expired session.
                AppLogger.logException(e);
            }
        }
        return false;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AccessToken)) {
            return false;
        }
        AccessToken token = (AccessToken) obj;
        // Only the token string is compared, ignoring case; scope, session id and every other
        // field play no part.
        if (token.token().equalsIgnoreCase(this.token())) {
            return true;
        } else {
            return false;
        }
    }
}
