/*
 * Bundles the Android context, a network time source and a mitigation-header provider for the
 * profile calls to share, and reads the stored session TTL as seconds.
 */
package app.auth.profile;

import android.content.Context;

import app.auth.ras.response.RasResponseParser;
import app.auth.ras.response.SessionPrefs;
import app.auth.sim.MitigationHeaderProvider;
import app.timesync.NetworkTimeClient;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * Holds the context and helpers shared by the ras profile calls.
 */
public class RasClient {
    public Context context;

    /**
     * Stays null when NetworkTimeClient.getInstance throws; the error is only logged.
     */
    public NetworkTimeClient sessionCache = null;

    public MitigationHeaderProvider preferences = new MitigationHeaderProvider();

    public RasClient(Context context) {
        this.context = context;

        try {
            sessionCache = NetworkTimeClient.getInstance(context);
        } catch (ASDKException e) {
            timber.log.Timber.i(e);
        }

    }

    /**
     * Returns the TTL offset from getTimeOffsetSeconds as a decimal string, or null when no TTL is
     * stored or any step throws.
     */
    public final String getSessionTtl() {
        String sessionTtl = null;
        try {
            SessionPrefs store = new SessionPrefs(context);
            String expiresIn = store.getString("com.valsaro.rassdk_session_ttl");
            if (null != expiresIn) {
                sessionTtl = "" + RasResponseParser.getTimeOffsetSeconds(context, expiresIn);
            }
        } catch (Exception exception) {
            // Ignore exception.
        }
        return sessionTtl;
    }

}
