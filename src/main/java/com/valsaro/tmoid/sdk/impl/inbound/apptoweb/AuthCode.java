/*
 * Holds the fields of an authorization code response as an Immutables value type with Gson
 * adapters, so the concrete class is ImmutableAuthCode, which AuthCodeSerializer builds. It can
 * print itself as indented JSON. It decides whether its single sign-on session is still live by
 * parsing the TTL text and comparing it with the agent's clock. Two instances are equal when their
 * codes match, ignoring case.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import app.log2.AppLogger;

import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

/**
 * Authorization code data representation.
 */
@Gson.TypeAdapters
@Value.Immutable
public abstract class AuthCode extends CodeTokenDetails{

    //region Data class fields and methods

    abstract public String code();

    abstract public String redirectUri();

    abstract public String refreshToken();

    abstract public String session_number();

    abstract public String ssoSessionId();

    abstract public String ssoSessionTtl();

    abstract public String statusCode();

    abstract public UserInput userInput();

    abstract public String uuid();

    //endregion

    @Override public String toJsonString() {
        // A new pretty-printing Gson is built on each call, so the output spans indented lines.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }

    public boolean isSessionValid() {
        if(code() == null)
            return false;
        // Both the code and the session id must be non-empty; otherwise control falls through to
        // the final false.
        if (code().length() > 0 && ssoSessionId().length() > 0) {
            DateUtil du = DateUtil.getInstance();
            try {
                // The TTL text must match this RFC 1123 style pattern with English day and month
                // names, hence Locale.US; any AgentException from the conversion is logged and the
                // session counts as invalid.
                Date ttl = du.stringToDate(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US), ssoSessionTtl());
                // Current time comes from the shared timeManager, so the check follows the agent's
                // clock rather than reading the system clock here.
                Date now = new Date(AgentService.timeManager.timeNow());

                // after is strict, so a TTL exactly equal to now counts as expired.
                if (ttl.after(now)) {
                    return true;
                } else {
                    return false;
                }
            } catch (AgentException agentException) {
                AppLogger.debug(agentException);
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Only code takes part in equality, compared case-insensitively; all other fields are
        // ignored.
        if(((AuthCode)o).code().equalsIgnoreCase(this.code())){
            return true;
        }
        else {
            return false;
        }
    }

}
