package com.valsaro.tmoid.sdk;

import android.app.Activity;
import android.content.Context;

import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.TMOIDSecondFactorAuthType;

import java.net.HttpURLConnection;
import java.security.KeyPair;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Public entry point of the SDK. Callback methods return an AsyncCall and report results through a
 * typed success listener, an ErrorListener and a RemListener. Synchronous methods instead return
 * the value directly and signal failure by throwing AgentException.
 */
public interface Agent {

    /**
     * Request an authorization code, if False,
     * application must first prompt for the login creds.
     *
     * @param params   - any number of additional parameters which would be sent based on the specific use case
     */
    AsyncCall requestAuthCode(Activity activity, String clientId, Map<String, String> params, AuthCodeListener listener,
                              ErrorListener errorListener, RemListener remListener);


    /**
     * Exchange an authorization code for access and refresh tokens
     *
     * @param code       The authorization code retrieved from the Auth Code redirect
     * @param additional Any need additional params that need to be passed for the exchange
     */
    AsyncCall requestAccessToken(Activity activity, String code, Map<String, String> additional, TokenListener listener,
                                 ErrorListener errorListener, RemListener remListener);

    /**
     * Exchange an authorization code for access and refresh tokens supporting both OTP and Knock Knock for SecondFactor
     *
     * @param code       The authorization code retrieved from the Auth Code redirect
     * @param additional Any need additional params that need to be passed for the exchange
     */
    AsyncCall requestAccessTokenWith2FA(Activity activity, String code, TMOIDSecondFactorAuthType authType, Map<String, String> additional, TokenListener listener, ErrorListener errorListener, RemListener remListener);

    /**
     * Request information using the access token from the request made to TMO ID urls, as well as some agent specific information.
     *
     * @return AccessToken object
     */
    AccessToken getAccessToken();

    /**
     * Launch TMO ID using EUI
     *
     * @param additional Any need additional params that need to be passed for the exchange
     */
    void getEUIProfileAppURL(Activity activity, String appName, String language, Map<String, String> additional, SuccessURLListener successListener, ErrorListener errorListener);

    /**
     * Authentication using Touch Bio (ID) credentials, returns authcode.
     *
     * @param params   - any number of additional parameters which would be sent based on the specific use case
     */
    AsyncCall authenticateBioAuthCode(Activity activity, Map<String, String> params,
                                      AuthCodeListener authCodeListener, ErrorListener errorListener, RemListener remListener);


    /**
     * Authentication using Touch Bio (ID) credentials, returns token.
     *
     * @param params   - any number of additional parameters which would be sent based on the specific use case
     */
    AsyncCall authenticateBio(Activity activity, Map<String, String> params,
                              TokenListener tokenListener, ErrorListener errorListener, RemListener remListener);


    /**
     * Registering using Touch Bio (ID) credentials.
     *
     * @param params   - any number of additional parameters which would be sent based on the specific use case
     */
    AsyncCall registerBioAuthCode(Activity activity, Map<String, String> params,
                                  AuthCodeListener authCodeListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Registering using Touch Bio (ID) credentials.
     *
     * @param params   - any number of additional parameters which would be sent based on the specific use case
     */
    AsyncCall registerBio(Activity activity, Map<String, String> params,
                          TokenListener tokenListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Get the user id
     */
    String getUserId();

    /**
     * Use this method to get information, use for REM and get Session Instance Token
     *
     * @throws AgentException
     */
    MsisdnData getMsisdnData(String msisdn) throws AgentException;

    /**
     * Used to get the Session Instance Token
     */
    SessionInstanceToken getSessionInstanceToken(String hostname, String port, String ftag) throws AgentException;

    /**
     * Callback form of getMsisdnData(String). The result arrives in MsisdnListener, and failures
     * go to ErrorListener rather than being thrown.
     */
    @Deprecated
    AsyncCall getMsisdnData(String clientId, MsisdnListener msisdnListener,
                            ErrorListener errorListener, RemListener remListener);

    /**
     * Synchronous form: returns the token directly and throws AgentException on failure, unlike
     * the deprecated callback overload below.
     */
    String getAkaToken() throws AgentException;

    /**
     * Callback form of getAkaToken(). The token is delivered through AkaTokenListener.
     */
    @Deprecated
    AsyncCall getAkaToken(AkaTokenListener akaTokenListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Callback form of getSessionInstanceToken. The SessionInstanceToken is delivered through
     * SitListener, and this form takes a client id and msisdn instead of the hostname, port and
     * ftag of the synchronous form.
     */
    @Deprecated
    AsyncCall getSessionInstanceToken(String clientId, String reqMsisdn, String ftag,
                                      SitListener sitListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Callback form of managePushToken. Success carries no payload, whereas the synchronous form
     * returns a boolean.
     */
    @Deprecated
    AsyncCall managePushToken(String clientId, String reqMsisdn, int pushTokenAction, String pushToken, String deviceId, String handlerKey,
                              SuccessListener successListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Register for push notifications.
     *
     * @param clientId              - For push notifications, the client ID
     * @param reqMsisdn             - For push notifications, the msisdn
     * @param pushTokenManageAction - For push notifications, the push token manager action
     * @param pushToken             - For push notifications, the push token gotten from the FC/GCM framework
     * @param deviceID              - For push notifications, unique device ID
     * @param pushTokenHandlerKey   - For push notifications, some string that the push handler will receive so that it can call
     *                              back the correct activity
     */
    boolean managePushToken(String clientId, String reqMsisdn, int pushTokenManageAction, String pushToken, String deviceID, String pushTokenHandlerKey) throws AgentException;

    /**
     * Manage the data plan.
     */
    ManageConnectivityResponse manageConnectivity(int changeType, String clientId, String token) throws AgentException;

    /**
     * Callback form of manageConnectivity. The ManageConnectivityResponse is delivered through
     * ManageConnectivityListener instead of being returned.
     */
    @Deprecated
    AsyncCall manageConnectivity(int changeType, String clientId, String token,
                                 ManageConnectivityListener manageConnectivityListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Logs out of the current session.
     */
    AsyncCall logout(SuccessListener successListener, ErrorListener errorListener, RemListener remListener);

    /**
     * Clear all the user info, cancel all async requests.
     */
    void clearUserInfo(Activity activity, SuccessListener successListener,
                       ErrorListener errorListener);

    /**
     * Force a flag to true, in order to not use AKA service, so just send the client id or msisdn directly
     *
     * @param isOverridden - whether to override or not
     */
    void setAKAOff(boolean isOverridden);

    /**
     * Check if the device is in override mode or not
     */
    boolean isAKAOff();

    /**
     * Set whether the msisdn is optional or not
     *
     * @param isSet - whether the msisdn is optional
     */
    void setOptionalMsisdn(boolean isSet);

    /**
     * Check if the msisdn is optional or not
     */
    boolean isOptionalMsisdn();

    /**
     * Sets the environment
     */
    @Deprecated
    void setEnvironment(Context context, ConfigurationEnvironments configurationEnvironments);

    /**
     * Sets the push type and the environment
     */

    void setEnvironment(Context context, PushType pushType, ConfigurationEnvironments configurationEnvironments, AgentService.ConnectAgentCallback listener);

    /**
     * Sets the environment to pre-production
     */
    @Deprecated
    void setEnvironmentPreProd(Context context);

    /**
     * Sets the environment to PROD
     */
    @Deprecated
    void setEnvironmentProd(Context context);

    /**
     * Sets the environment
     */

    void setEnvironment(Context context, ConfigurationEnvironments configurationEnvironments, AgentService.ConnectAgentCallback listener);

    /**
     * Sets the environment with two additional configuration values and the push type
     */
    void setEnvironment(Context context, ConfigurationEnvironments configurationEnvironments, AgentService.ConnectAgentCallback listener,
                        String configKey, String configValue, PushType pushType);

    /**
     * Get the push type that was set by the client app.
     */
    PushType getPushType();

    /**
     * Get the dat that was saved
     */
    String getCurrentDat();

    /**
     * Dat expired.
     *
     * @return true/false
     */
    boolean isDatExpired();

    /**
     * Get Carrier Token
     */
    AsyncCall getDat(Activity activity, DatType datType, boolean showProgressSpinner, DatListener listener,
                     ErrorListener errorListener, RemListener remListener);

    /**
     * To get DAT silently
     *
     * @return DAT
     */
    AsyncCall getDatSilent(Context context, DatType datType, boolean isRefresh, DatListener datListener, ErrorListener errorListener, RemListener remListener);


    /**
     * Reports the REM data of a runner response.
     */
    void reportRem(RemListener remListener, RunnerResponse runnerResponse);

    /**
     * Used to sign GET url with PoP
     *
     * @throws AgentException
     */
    String signGetWithPop(HttpURLConnection uri) throws AgentException;

    /**
     * Used to sign POST url with PoP
     *
     * @throws AgentException
     */
    String signPostWithPop(HttpURLConnection uri, String body) throws AgentException;

    /**
     * Prints in the console a json string in a better format
     */
    String toPrettyFormat(String obj);

    /**
     * To get profile details based on the scope sent
     *
     * @param scope                   optional to send null
     * @param errorListener           Error Listener
     * @param remListener             Rem listener
     */
    void getProfileDetails(Context context, final String scope, final SuccessProfileListener hashMapSuccessListener,
                           ErrorListener errorListener, RemListener
                                   remListener);

    /**
     * To get the current expiry time
     */
    Date getDatExpiry();

    /**
     * Takes no listener, so completion is not reported back to the caller. Individual requests can
     * also be handled through the AsyncCall each method returns.
     */
    void cancelAll();

    /**
     * To get the current Device's dat type
     */
    DatType getDatType();

    /**
     * To get DAT Silent
     */

    AsyncCall getDatSilent(Context context, long timeout, DatType datType, boolean forceRefresh, DatListener listener,
                           ErrorListener errorListener, RemListener remListener);


    /**
     * Success callback of the deprecated getMsisdnData(clientId, ...). Failures reach the
     * ErrorListener passed with it.
     */
    interface MsisdnListener {
        void onSuccess(MsisdnData msisdnData);
    }

    /**
     * Success callback of the deprecated getAkaToken(...), carrying the token string.
     */
    interface AkaTokenListener {
        void onSuccess(String token);
    }

    /**
     * Used by getDat and both getDatSilent overloads. The DAT string is delivered together with a
     * KeyPair in the same call.
     */
    interface DatListener {
        void onSuccess(String dat, KeyPair keyPair);
    }

    /**
     * Success callback of the deprecated getSessionInstanceToken(clientId, ...).
     */
    interface SitListener {
        void onSuccess(SessionInstanceToken data);
    }

    /**
     * Payload-free success, used by logout, clearUserInfo, setAppLanguage and the deprecated
     * managePushToken.
     */
    interface SuccessListener {
        void onSuccess();
    }

    /**
     * Success callback of getEUIProfileAppURL, carrying the URL as a string.
     */
    interface SuccessURLListener {
        void onSuccess(String url);
    }

    /**
     * Receives REM report data as a single string. It is passed alongside almost every
     * asynchronous call, as well as to reportRem, setBioEnabled and the deprecated methods.
     */
    interface RemListener {
        void onReport(String s);
    }

    /**
     * Success callback of requestAccessToken, requestAccessTokenWith2FA, authenticateBio and
     * registerBio.
     */
    interface TokenListener {
        void onSuccess(AccessToken token);
    }

    /**
     * Success callback of requestAuthCode, authenticateBioAuthCode and registerBioAuthCode.
     */
    interface AuthCodeListener {
        void onSuccess(AuthCode code);
    }

    /**
     * Receives the base type CodeTokenDetails, which AccessToken extends.
     */
    interface CodeTokenListener {
        void onSuccess(CodeTokenDetails codeTokenDetails);
    }

    /**
     * Success callback of getProfileDetails. Profile data arrives as string key-value pairs.
     */
    interface SuccessProfileListener {
        void onSuccess(HashMap<String, String> data);
    }

    /**
     * Success callback of the deprecated manageConnectivity(..., listener, ...).
     */
    interface ManageConnectivityListener {
        void onSuccess(ManageConnectivityResponse data);
    }

    /**
     * To enable or disable biometric authentication
     */
    void setBioEnabled(boolean isChecked, RemListener remListener);


    /**
     * To set the String property Local, Regional, or Global
     */
    void setDisplayType(String displayType);

    /**
     * To determine whether we can get Enriched DAT or not
     */
    boolean canGetEnrichedDat();

    /**
     * Set spinner background clear boolean
     *
     * @param isSpinnerBackgroundClear boolean value to remove background
     */

    void setProgressSpinnerBackgroundClear(boolean isSpinnerBackgroundClear);

    /**
     * Get spinner background clear boolean
     */

    boolean isProgressSpinnerBackgroundClear();

    /**
     * Set whether the progress spinner is removed
     */

    void setRemoveProgressSpinner(boolean isProgressSpinnerVisible);

    /**
     * Get whether the progress spinner is removed
     */
    boolean isProgressSpinnerRemoved();

    /**
     * Get whether the spinner is gone
     */
    boolean isSpinnerGone();

    /**
     * Set Language based on the configuration.
     */
    void setAppLanguage(Activity activity, AppLocale locale);

    /**
     * Set language based on the configuration, used for event logs
     */
    void setAppLanguage(Activity activity, AppLocale locale, SuccessListener successListener, ErrorListener errorListener);

    /**
     * Saving Fdat
     */
    void saveFDAT(String partnerDat);

    /**
     * Set Nal Override Method
     */

    void setNalOverride(NalOverride nalOverride);

}
