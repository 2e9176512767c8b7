/*
 * Holds an SSO session id, its expiry text and a first name, all mutable except the name. Validity
 * is decided by parsing the expiry text with DATE_FORMAT through DateUtil and checking that it
 * falls after the current time. The current time comes from AgentService.timeManager, or from the
 * system clock when that returns zero or less.
 */
package com.valsaro.tmoid.sdk.impl.store;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Session {

    /**
     * The pattern reads weekday, day, month name, year, 24-hour time and zone name, in that order.
     */
    public static final String DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";

    private String ssoSessionId;
    private String ssoSessionTtl;
    private String firstName;

    public Session(String sessionId, String date) {
        // The two-argument form stores an empty first name rather than null.
        this(sessionId, date, "");
    }

    public Session(String ssoSessionId, String ssoSessionTtl, String firstName) {
        this.ssoSessionId = ssoSessionId;
        this.ssoSessionTtl = ssoSessionTtl;
        this.firstName = firstName;
    }

    public String getSsoSessionId() {
        return ssoSessionId;
    }

    public void setSsoSessionId(String ssoSessionId) {
        this.ssoSessionId = ssoSessionId;
    }

    public String getSsoSessionTtl() {
        return ssoSessionTtl;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setSsoSessionTtl(String ssoSessionTtl) {
        this.ssoSessionTtl = ssoSessionTtl;
    }

    public boolean isSessionValid() {
        if (ssoSessionId != null && ssoSessionId.length() > 0) {
            DateUtil dateUtil = DateUtil.getInstance();
            try {
                // Locale.US makes weekday and month names parse in English whatever the device
                // locale is.
                Date sessionDate = dateUtil.stringToDate(new SimpleDateFormat(DATE_FORMAT, Locale.US), ssoSessionTtl);
                long timeNow = AgentService.timeManager.timeNow();
                // A managed time of zero or less falls back to the system clock.
                Date now = timeNow > 0 ? new Date(timeNow) : new Date();
                // Comparison is strict, so an expiry equal to now already counts as invalid.
                return sessionDate.after(now);
            } catch (AgentException e) {
                AppLogger.logError(e);
            }
        }
        // Reached for a null or empty id, and after any AgentException, which is logged instead of
        // thrown.
        return false;
    }

}
