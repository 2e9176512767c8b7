/*
 * Builds the session client for the BAS auth flow from a context, the user's ids and an app id. It
 * exposes the client's result stream through getAccessObservable.
 */
package app.auth.login;

import android.content.Context;

import app.auth.model2.UserInfo;
import auth.feature.AppConfig;
import app.auth.carrier.MivaFenAgentImpl;
import app.auth.carrier.SessionSource;
import dat.change.model.DatResponse;

import io.reactivex.Observable;

public class BasAuthClientWrapper implements AuthCallbacks {

    public SessionSource client;

    public BasAuthClientWrapper(Context context, UserInfo userInfo, String appId) {
        // Any exception in this block is logged at error level and swallowed, so the constructor
        // never throws.
        try {
            String clientId = userInfo.clientId;
            String sessionId = userInfo.transId;

            // The shared AppConfig gets userInfo.transId as its clientId before the agent instance
            // is fetched.
            AppConfig.INSTANCE.clientId = sessionId;

            client = MivaFenAgentImpl.getInstance(context, appId, clientId, sessionId);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public io.reactivex.Observable getAccessObservable() {
        return client.observeResults();
    }
}
