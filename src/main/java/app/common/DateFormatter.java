package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.BaseApplication;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

/**
 * app.util.DateFormatter's helpers (its error-type forms are inherited) plus the session ones the
 * sign-in, sign-up and logout jobs use: the push token, storing the session a sign-in answered with,
 * and dropping it. The session lives in the device_settings preferences that app.core.SessionManager
 * reads.
 */
public final class DateFormatter extends app.util.DateFormatter {

    private DateFormatter() {
    }

    /** The push registration token, read on the calling worker thread; null when there is none. */
    public static String getGcmToken() {
        return b.l.e.x.h.t0();
    }

    /** Stores the tokens of a successful sign-in as the signed-in session. */
    public static CompletableSource mapAuthResult(AuthenticationResult result) {
        sessionPreferences().edit()
                .putString("X-phonenear-token", result.getAccessToken())
                .putString("X-phonenear-refreshtoken", result.getRefreshToken())
                .putString("PREFS_TOKEN_TYPE", result.getTokenType())
                .putLong("X-phonenear-refreshtoken-timestamp", System.currentTimeMillis())
                .apply();
        return Completable.complete();
    }

    /** Drops the stored session once the server has taken the logout. */
    public static void invalidateSession() {
        sessionPreferences().edit()
                .remove("X-phonenear-token")
                .remove("X-phonenear-refreshtoken")
                .remove("X-phonenear-refreshtoken-timestamp")
                .remove("X-phonenear-login-completed")
                .apply();
    }

    private static SharedPreferences sessionPreferences() {
        return BaseApplication.instance.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
    }
}
