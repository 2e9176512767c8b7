/*
 * Static helpers that drive admin sign-in through the AsdkApi agent. They read cached IDs and
 * tokens from the key-value store, fall back to the agent's current access token, and check JWT
 * expiry with a one-minute margin. All requestAccessToken and startLoginFlow entry points lead to
 * the three-argument requestAccessToken. That method configures the agent, shows its login screen
 * and subscribes to authenticate. On success, the default listener reads the access token, updates
 * user info, derives a JWT and starts the login flow through handleBearmodeJWT. Failures go to
 * handleRequestAccessTokenError. Two pieces of static state are shared: the latest subscription,
 * and loginFlowFlag, which only the two-argument startLoginFlow sets.
 */
package com.telleria.circlehome.ui.ob.admin.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.MixpanelHelper;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.UserInfoHelper;
import com.telleria.circlehome.logic.jwt.JwtParser;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.model.app.auth.TokenStore;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.util.Validation;
import app.asdk.core.AsdkApi;
import app.asdk.core.AsdkImpl;
import app.auth.sim.LanguageCode;
import auth.feature.AuthToken;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.familycontrols.R;
import com.valsaro.nalactivitysdk.t.c_2;
import com.valsaro.nalactivitysdk.t.e_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TmoLoginUtils {
    private final static String TAG = TmoLoginUtils.class.getCanonicalName();
    /**
     * Each authenticate call overwrites this field. It holds the subscription of the most recent
     * request, which disposeAtResult cancels.
     */
    private static Disposable tokenRequestDisposable;
    /**
     * Set only by startLoginFlow(activity, boolean). It keeps its value across later calls that do
     * not set it, and is passed to LoginFlowLauncher in handleBearmodeJWT.
     */
    private static boolean loginFlowFlag;

    /**
     * Built as an anonymous HashMap subclass with an instance initializer. It is public, mutable
     * and shared: authenticate and the code-102 requestToken call both receive this same map.
     */
    public static final Map<String, String> defaultAuthParams = new HashMap<String, String>() {{
        put("scope", "TMO_ID_profile associated_lines extended_lines openid");
        put("access_type", "online");
        put("approval_prompt", "auto");
        put("response_selection", "id_token.basic userinfo");
        put("response_type", "code");
        put("client_id", "YOUR_CLIENT_ID");
    }};

    /**
     * Returns true when no expiration can be read from the JWT. Otherwise the token must outlive
     * the present moment by the skew. Example: with expiry 1,000,000 ms and now 950,000, the check
     * is 1,010,000 <= 1,000,000, which is false. With now 930,000 it is 990,000, which is true.
     */
    public static boolean areCredentialsValid(Context context) {
        String jwt = getBearmodeJWT(context);
        JwtParser jwtParser = new JwtParser();
        String authJwtExpiry = jwtParser.processExpiration(jwt);
        boolean retval = true;
        if (authJwtExpiry == null) {
            Logger2.d(TAG, "areCredentialsValid no expiration");
        } else {
            Long authJwtExpirationMs = AppUtils.getJwtExpirationMs(authJwtExpiry);
            // A token that expires within the next minute counts as already invalid.
            long skewMs = 60000L;
            retval = (System.currentTimeMillis() + skewMs) <= authJwtExpirationMs;
            Logger2.d(TAG, "areCredentialsValid retval=" + retval);
        }
        return retval;
    }

    /**
     * Does nothing if no request has been made yet or the last one is already disposed.
     */
    public static void disposeAtResult() {
        if (tokenRequestDisposable != null && !tokenRequestDisposable.isDisposed()) {
            tokenRequestDisposable.dispose();
        }
    }

    private static void requestAccessTokenHelper(AsdkApi tmoAgent,
                                                 AppCompatActivity activity, String userId, Map<String, String> authParams,
                                                 TmoAgentRequestListener listener) {
        // Results arrive on the main thread. Success invokes only the listener's token callback,
        // while errors skip the listener and go straight to handleRequestAccessTokenError.
        tokenRequestDisposable = tmoAgent.authenticate(activity, authParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.getTokenListener().onSuccess(), ex -> {
                    if (ex instanceof ASDKException) {
                        handleRequestAccessTokenError(activity, (ASDKException) ex);
                    } else {
                        // Other throwables are wrapped with their message so the handler always
                        // receives an ASDKException and can check its code.
                        handleRequestAccessTokenError(activity, new ASDKException(ex.getMessage()));
                    }
                });
    }

    public static String getAgentExceptionMsg(ASDKException ex) {
        return String.format("code: %s, message: %s", ex.getCode(), ex.getMessage());
    }

    /**
     * Prefers the cached "tmoIdToken" value. Otherwise it derives a JWT from the agent's current
     * access token, and returns null when the agent or the token is unavailable.
     */
    public static String getBearmodeJWT(Context context) {
        KeyValueStore kvStore = CircleDbHelper.instance(context);
        String jwt = kvStore.getValue("tmoIdToken");
        if (Validation.isNotNullOrEmpty(jwt)) {
            return jwt;
        }
        AsdkApi tmoAgent = getTmoAgent();
        if (tmoAgent == null) {
            Logger2.w(TAG, "getBearmodeJWT tmoAgent null");
            return null;
        }
        AuthToken tmoAccessToken = getCurrentAccessToken();
        if (tmoAccessToken == null) {
            Logger2.w(TAG, "getBearmodeJWT getCurrentAccessToken null");
            return null;
        }
        return getBearmodeJWT(context, tmoAccessToken);
    }

    /**
     * Returns null both when there is no agent and when the agent throws, so callers cannot tell
     * the two cases apart.
     */
    public static AuthToken getCurrentAccessToken() {
        AsdkApi tmoAgent = getTmoAgent();
        if (tmoAgent == null) {
            Logger2.v(TAG, "getTMobileBAN tmoAgent null");
            return null;
        }
        AuthToken tmoAccessToken = null;
        try {
            tmoAccessToken = tmoAgent.getCurrentAccessToken();
        } catch (ASDKException ex) {
            Logger2.v(TAG, "getCurrentAccessToken exception: " + ex.getMessage());
        }
        return tmoAccessToken;
    }

    private static TmoAgentRequestListener getDefaultAdminTmoAgentRequestListener(
            AppCompatActivity activity) {
        final Context context = activity.getApplicationContext();
        // The token is read from the agent again rather than taken from the authenticate result.
        // If that read throws, the error path runs instead of the sign-in steps.
        AsdkApi.SuccessCallback tokenListener = () -> {
            AsdkApi tmoAgent = getTmoAgent();
            if (tmoAgent == null) {
                return;
            }
            AuthToken tmoAccessToken;
            try {
                tmoAccessToken = tmoAgent.getCurrentAccessToken();
                Logger2.d(TAG, "tokenListener onSuccess: accessToken received=" + (tmoAccessToken.getAccessToken() != null));
            } catch (ASDKException ex) {
                Logger2.d(TAG, "tokenListener getCurrentAccessToken exception: " + getAgentExceptionMsg(ex));
                handleRequestAccessTokenError(activity, ex);
                return;
            }
            Logger2.d(TAG, "requestAccessToken onSuccess");
            // User info is updated from the token before the login flags are cleared and before
            // the JWT is derived from the same token.
            UserInfoHelper.updateUserInfoDetails(context, tmoAccessToken);
            AppUtils.clearLoginFlags(context);
            String jwt = UserInfoHelper.getJWTFromAccessToken(context, tmoAccessToken);
            handleBearmodeJWT(activity, context, jwt);
        };
        AsdkApi.ErrorCallback errorListener = ex -> {
            Logger2.d(TAG, "requestAccessToken onError ", ex);
            handleRequestAccessTokenError(activity, ex);
            tokenRequestDisposable.dispose();
        };
        return new TmoAgentRequestListener(tokenListener, errorListener);
    }

    /**
     * Builds the c_2 object that requestAccessToken passes to setListener. It has fixed display
     * flags: user ID, not-me and get-ID button shown; default return header and back button
     * hidden.
     */
    public static c_2 getNalView() {
        c_2 view = new c_2();
        view.setShowKLMI(true);
        view.setShowUserId(true);
        view.setShowDefaultReturnHeaderImage(false);
        view.setShowDefaultReturnHeaderText(false);
        view.setShowNotMe(true);
        view.setShowGetTmoidButton(true);
        view.setShowBackButton(false);
        // All user detail fields are null, empty or false.
        com.valsaro.nalactivitysdk.t.d_2 userDetails =
                new com.valsaro.nalactivitysdk.t.d_2(
                        null,
                        null,
                        null,
                        "", Boolean.FALSE, new e_2(null), null);
        view.setUserCustomDetails(userDetails);
        return view;
    }

    /**
     * Returns the cached "tmoBAN" when it is non-empty. Otherwise it refreshes user info from the
     * current access token and reads the key again, so the result is whatever that refresh left in
     * the store and may still be null or empty.
     */
    public static String getTMobileBAN(Context context) {
        KeyValueStore kvStore = CircleDbHelper.instance(context);
        String tmoBAN = kvStore.getValue("tmoBAN");
        if (Validation.isNotNullOrEmpty(tmoBAN)) {
            Logger2.v(TAG, "getTMobileBAN=" + tmoBAN);
            return tmoBAN;
        } else {
            AuthToken tmoAccessToken = getCurrentAccessToken();
            if (tmoAccessToken == null) {
                Logger2.v(TAG, "getTMobileBAN tmoAccessToken null");
                return null;
            }
            UserInfoHelper.updateUserInfoDetails(context, tmoAccessToken);
            tmoBAN = kvStore.getValue("tmoBAN");
        }
        return tmoBAN;
    }

    /**
     * Reads only the store and never consults the agent, unlike getTMobileBAN.
     */
    public static String getTMobileId(Context context) {
        KeyValueStore kvStore = CircleDbHelper.instance(context);
        String tmoIdStr = kvStore.getValue("tmoId");
        Logger2.v(TAG, "getTMobileId=" + tmoIdStr);
        return tmoIdStr;
    }

    /**
     * An ASDKException from getInstance is treated as no agent and turns into null.
     */
    public static AsdkApi getTmoAgent() {
        Logger2.d(TAG, "getTmoAgent");
        try {
            return AsdkImpl.getInstance();
        } catch (ASDKException ex) {
            // no agent available
        }
        return null;
    }

    /**
     * Defaults to English and switches to Spanish only for the language "es". Example: es_MX has
     * language "es" and gives SPANISH, while fr_FR gives ENGLISH, as does a null locale.
     */
    private static LanguageCode getTmoSDKLocale(Context context) {
        LanguageCode tmoSdkAppLocale = LanguageCode.ENGLISH;
        Locale deviceLocale = MixpanelHelper.getCurrentLocale(context);
        if (deviceLocale == null) {
            Logger2.d(TAG, "getTmoSDKLocale locale null, return default");
            return tmoSdkAppLocale;
        }
        // Taking the language from a Locale gives the same normalized form as
        // deviceLocale.getLanguage(), so the comparison matches like with like.
        String spanishLanguage = new Locale("es").getLanguage();
        Logger2.d(TAG, "getTmoSDKLocale spanishLanguage=" + spanishLanguage);
        final String deviceLanguage = deviceLocale.getLanguage();
        if (spanishLanguage.equals(deviceLanguage)) {
            tmoSdkAppLocale = LanguageCode.SPANISH;
        }
        Logger2.d(TAG, String.format(Locale.US, "getTmoSDKLocale deviceLocale=%s, tmoSdkAppLocale=%s, deviceLanguage=%s",
                deviceLocale, tmoSdkAppLocale, deviceLanguage));
        return tmoSdkAppLocale;
    }

    /**
     * Runs after a successful token read. It builds the auth params from the JWT, registers the
     * analytics helpers, logs the launch and sign-in events, then starts the login flow.
     */
    private static void handleBearmodeJWT(AppCompatActivity activity, Context context,
                                          String bearmodeJwt) {
        Logger2.d(TAG, "handleBearmodeJWT jwt present=" + (bearmodeJwt != null));
        Map<String, String> authParams = AuthParamsBuilder.getAuthParams(context, bearmodeJwt);
        MixpanelHelper.registerWithApptentive(activity.getApplication());
        MixpanelHelper.registerWithMixpanel(context);
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.APP_LAUNCH, activity);
        AnalyticsTracker.analytics.logSignInEvent(context, true);

        // The intent only carries the optional extra. It names no component.
        Intent backDisabledIntent = new Intent();
        // hide the BACK button when a token already exists
        if (TokenStore.hasToken(context)) {
            backDisabledIntent.putExtra(
                    "com.telleria.circlehome.EXTRA_BACKDISABLED", true);
        }
        // The static loginFlowFlag is passed here, so it keeps the value from the last
        // two-argument startLoginFlow call.
        com.telleria.circlehome.logic.LoginFlowLauncher
                .getInstance(context).start(activity, authParams,
                backDisabledIntent, loginFlowFlag);
    }

    /**
     * Code "102" finishes every activity in the task, fires a default token request whose result
     * is not observed, and clears the stored admin info. Any other code shows a modal alert whose
     * OK button dismisses it and opens the launcher activity.
     */
    private static void handleRequestAccessTokenError(AppCompatActivity activity, ASDKException ex) {
        Logger2.d(TAG, "handleRequestAccessTokenError " + getAgentExceptionMsg(ex));
        if ("102".equals(ex.getCode())) {
            activity.finishAffinity();
            AsdkApi tmoAgent = getTmoAgent();
            if (tmoAgent != null) {
                tmoAgent.requestToken(defaultAuthParams).subscribe();
            }
            AppUtils.clearAdminInfoOnSignOut(activity.getApplicationContext());
        } else {
            DialogInterface.OnClickListener lnr = (dialog, which) -> {
                dialog.dismiss();
                UiHelper.startLauncherActivity(activity);
            };
            final Resources r = activity.getResources();
            DialogUtils.showModalAlert(activity, r.getString(R.string.empty),
                    r.getString(R.string.cantconnecttocircle), R.string.ok, lnr);
        }
    }

    /**
     * Behaves the same as startLoginFlow(activity): both pass false and leave loginFlowFlag
     * unchanged.
     */
    public static void requestAccessToken(AppCompatActivity activity) {
        boolean emptyUserId = false;
        requestAccessToken(activity, emptyUserId);
    }

    public static void startLoginFlow(AppCompatActivity activity) {
        Logger2.d(TAG, "startLoginFlow");
        boolean emptyUserId = false;
        requestAccessToken(activity, emptyUserId);
    }

    /**
     * Attaches the default admin listener, which contains the success path that ends in
     * handleBearmodeJWT.
     */
    public static void requestAccessToken(
            AppCompatActivity activity, boolean blankUserId) {
        boolean blankUserId2 = blankUserId;
        TmoAgentRequestListener listener = getDefaultAdminTmoAgentRequestListener(activity);
        requestAccessToken(activity, blankUserId2, listener);
    }

    /**
     * The same flag is stored for the login flow launcher and also used as emptyUserId. True makes
     * the user ID an empty string.
     */
    public static void startLoginFlow(AppCompatActivity activity, boolean loginFlowFlag) {
        TmoLoginUtils.loginFlowFlag = loginFlowFlag;

        boolean emptyUserId = loginFlowFlag;
        requestAccessToken(activity, emptyUserId);
    }

    /**
     * Returns silently when no agent is available. A failure in showLogin is only logged and the
     * request continues.
     */
    public static void requestAccessToken(AppCompatActivity activity, boolean emptyUserId,
                                          TmoAgentRequestListener listener) {
        Logger2.d(TAG, "requestAccessToken");
        AsdkApi tmoAgent = getTmoAgent();
        if (tmoAgent == null) {
            Logger2.w(TAG, "requestAccessToken agent null, return");
            return;
        }
        // The value is always false, so debug mode is always switched off.
        final boolean faceIdEnabled = false;
        tmoAgent.setDebugMode(faceIdEnabled);

        Context c = activity.getApplicationContext();
        LanguageCode tmoSDKLocale = getTmoSDKLocale(c);
        try {
            tmoAgent.showLogin(activity, tmoSDKLocale);
        } catch (ASDKException ae) {
            Logger2.d(TAG, "requestAccessToken: setAppLanguage exception: " + ae.getMessage());
        }
        // Stays null if getUserId throws. The user ID is then only logged and passed on to the
        // helper.
        String userId = null;
        try {
            userId = emptyUserId
                    ? "" : tmoAgent.getUserId();
        } catch (ASDKException e) {
            e.printStackTrace();
        }
        Logger2.d(TAG, "requestAccessToken userId=" + userId);
        c_2 nalView = getNalView();
        tmoAgent.setListener(nalView);
        requestAccessTokenHelper(tmoAgent, activity, userId, defaultAuthParams, listener);
    }

    /**
     * A null token gives null without calling UserInfoHelper.
     */
    public static String getBearmodeJWT(Context context, AuthToken tmoAccessToken) {
        if (tmoAccessToken == null) {
            Logger2.w(TAG, "getBearmodeJWT accessToken null");
            return null;
        }
        String jwt = UserInfoHelper.getJWTFromAccessToken(context, tmoAccessToken);
        Logger2.v(TAG, "getBearmodeJWT jwt present=" + (jwt != null));
        return jwt;
    }
}
