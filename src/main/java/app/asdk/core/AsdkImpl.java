// Stand-in for the sign-in SDK's agent (no sign-in service can be had here): it keeps the agent's
// state that the app's pieces read (context, listener, preferences, environment); authenticate opens
// the SDK's own sign-in screen (NALActivity), its sign-out ends the session kept on this phone; the
// other token requests answer with an ASDKException, so the callers' error paths run.
package app.asdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.auth.carrier.MivaFenAgentImpl;
import app.auth.model.ConsentSettings;
import app.auth.model2.LogoutResponse;
import app.auth.model2.UserInfo;
import app.auth.profile.ProfileErrorHandler;
import app.auth.profile.ProfileV1Fetcher;
import app.auth.profile.ProfileV1RequestLogger;
import app.auth.profile.RasClient;
import app.auth.profile.RasClientProvider;
import app.auth.profile.TransactionProfileEmitter;
import app.auth.ras.response.SessionPrefs;
import app.auth.sim.ConfigStore;
import app.auth.sim.LanguageCode;
import app.environment.Environment2;
import app.rem.transaction.TransactionInfo;
import auth.feature.AccessTokenResponse;
import auth.feature.AuthToken;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.NALActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AsdkImpl implements AsdkApi {

    private static AsdkImpl instance;
    private static Environment2 environment = Environment2.PROD;

    public Context context;
    public ConsentSettings nalListener;
    public ConfigStore sdkPreferences;
    public final String sessionId;
    public final Map<String, String> authParams;
    private boolean debugMode;
    private AuthToken currentAccessToken;

    private AsdkImpl(Context context, String sessionId, Map<String, String> authParams) {
        this.context = context;
        this.sessionId = sessionId;
        this.authParams = new HashMap<>(authParams);
    }

    /** Creates the agent for this environment and keeps it as the one instance. */
    public static synchronized AsdkApi initialize(Context context, Environment2 env, String sessionId,
            Map<String, String> authParams) {
        environment = env;
        instance = new AsdkImpl(context, sessionId, authParams);
        return instance;
    }

    public static synchronized AsdkApi getInstance() throws ASDKException {
        return instance;
    }

    public static synchronized void setEnvironment(Environment2 env) {
        environment = env;
    }

    public static synchronized Environment2 getEnvironment() {
        return environment;
    }

    /** Drops the cached SDK settings of this session. */
    public void clearSession(boolean silent) {
        sdkPreferences = null;
    }

    /** Clears the session data of the current agent, if one was created. */
    public static synchronized void clearSessionData() {
        if (instance != null) {
            instance.clearSession(true);
        }
    }

    /** After a sign-in error the agent is signed out: its session and cached settings go. */
    public static synchronized void sdkLogoutAfterError() {
        clearSessionData();
    }

    private static ASDKException unavailable() {
        return new ASDKException("Sign-in service not available (" + environment + ")");
    }

    @Override
    public void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    @Override
    public void setListener(ConsentSettings nalListener) {
        this.nalListener = nalListener;
    }

    @Override
    public void showLogin(Activity activity, LanguageCode languageCode) {
        context = activity;
    }

    @Override
    public void launchFlow(Activity activity, SuccessCallback successCallback, ErrorCallback errorCallback) {
        context = activity;
        // the SDK's user of this session is cleared (its session is kept on this phone only)
        clearSession(true);
        successCallback.onSuccess();
    }

    /** Signs the SDK's session out: it is kept on this phone only, so it ends here. */
    @Override
    public Observable<LogoutResponse> requestToken(Map<String, String> oidcProperties) {
        return Observable.just(new LogoutResponse(Boolean.TRUE, new ArrayList<>()));
    }

    @Override
    public String getSdkVersion() {
        return "0";
    }

    @Override
    public Observable<String> requestOtp(Context context, String str, String str2) {
        return Observable.error(unavailable());
    }

    /**
     * The sign-in screen of the SDK (NALActivity, with the listener's view settings) answers on the
     * returned stream: its password sign-in takes the device token from the carrier agent first.
     * (NalLauncher builds the fallback intent, which replays pending actions.)
     */
    @Override
    public Observable<AccessTokenResponse> authenticate(Context context, Map<String, String> oadcProperties) {
        this.context = context;
        UserInfo userInfo = UserInfo.getInstance(context);
        if (userInfo.userId == null) {
            // the user of the last sign-in, or none: the screen then asks for one
            userInfo.userId = new SessionPrefs(context).getString("com.valsaro.userId");
        }
        // the screen's device-token agent works for this agent's client and transaction
        if (userInfo.clientId == null) {
            userInfo.clientId = authParams.get("client_id");
        }
        if (userInfo.transId == null) {
            userInfo.transId = sessionId;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("USER_INFO_KEY", userInfo);
        bundle.putBoolean("IS_AUTHCODE", false);
        bundle.putSerializable("OAUTH_PARAMS", new HashMap<>(oadcProperties));
        Intent intent = new Intent(context, NALActivity.class).putExtras(bundle);
        return new io.reactivex.internal.operators.observable.ObservableCreate<AccessTokenResponse>(emitter -> NALActivity.launch(context, intent, nalListener, (io.reactivex.ObservableEmitter) emitter))
                .doOnNext(response -> currentAccessToken = response.accessToken);
    }

    /** The device token of the carrier agent's session (the app's own device-token flow obtains it). */
    @Override
    public String getCurrentDat() {
        return MivaFenAgentImpl.instance == null ? null : MivaFenAgentImpl.instance.getSessionId();
    }

    /** The subscriber profile of the id token's user, from the SDK's profile request (PROFILE_API). */
    @Override
    public Observable<String> getProfileDetails(Context context, String idToken, String dat) {
        RasClient client = RasClientProvider.getInstance(context).client;
        TransactionInfo.Builder info = new TransactionInfo.Builder();
        info.flow = "user_profile";
        info.transId = sessionId;
        SessionAction.Builder store = new SessionAction.Builder();
        return new io.reactivex.internal.operators.observable.ObservableCreate<GeneralRequest>(new TransactionProfileEmitter(client, sessionId, idToken, info, dat))
                .doOnNext(new ProfileV1RequestLogger(client, store))
                .flatMap(new ProfileV1Fetcher(client, store), false, Integer.MAX_VALUE)
                .doOnError(new ProfileErrorHandler(client, store));
    }

    @Override
    public AuthToken getCurrentAccessToken() throws ASDKException {
        if (currentAccessToken == null) {
            throw new ASDKException("No access token");
        }
        return currentAccessToken;
    }

    @Override
    public String getUserId() {
        return UserInfo.getInstance(context).userId;
    }
}
