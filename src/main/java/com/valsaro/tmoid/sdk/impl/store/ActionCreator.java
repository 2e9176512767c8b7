/*
 * Turns each named app event into a store action: every public method wraps an AppAction.Actions
 * constant, plus any argument as its payload, in a new AppAction and hands it to
 * Store.getInstance().dispatch. The class keeps no state except its own lazily created singleton,
 * so callers reach it through getInstance and all events flow into the one shared Store. What each
 * action changes, and any order in which actions must arrive, is decided by how the Store handles
 * the dispatched type rather than here. Primitive arguments are boxed into Boolean or Integer
 * payloads by the generic AppAction constructor.
 */
package com.valsaro.tmoid.sdk.impl.store;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemAction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

/**
 * Action creator.
 *
 */
public class ActionCreator {
    /**
     * Sole instance, built on the first getInstance call and reused for all later calls; the
     * constructor is private so no other copy can exist.
     */
    private static ActionCreator instance;

    /**
     *
     * Default constructor
     */
    private ActionCreator() {}

    /**
     * Single point of access
     * @return the singleton single point of access
     */
    public static ActionCreator getInstance() {
        // The check and the assignment are not synchronized, so the single-instance guarantee
        // holds for calls made one at a time.
        if (instance == null) {
            instance = new ActionCreator();
        }
        return instance;
    }

    /**
     * Carries no payload, so the Store receives only the INIT type; the same pattern applies to
     * every no-argument method below.
     */
    public void init() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.INIT));
    }

    /**
     * Pairs with disconnectAgent, which dispatches DISCONNECT_AGENT; whatever connect and
     * disconnect mean is defined by the Store's handling of the two types.
     */
    public void connectAgent() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.CONNECT_AGENT));
    }
    /**
     * sets the context for service
     * @param context item
     */
    public void setServiceContext(Context context) {
        // Passes the application-wide context instead of the caller's object, so the payload does
        // not hold on to the calling activity or service; a null context throws
        // NullPointerException here, before anything is dispatched.
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_SERVICE_CONTEXT, context.getApplicationContext()));
    }

    public void initService() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.INIT_SERVICE));
    }

    /**
     * Dispatches a request type with no payload, while gotAccessToken below dispatches the
     * received AccessToken under a separate type.
     */
    public void getAccessToken() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.GET_ACCESS_TOKEN));
    }

    public void gotAccessToken(AccessToken accessToken) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.GOT_ACCESS_TOKEN, accessToken));
    }

    /**
     * The AuthCode payload is dispatched as given; clearAuthCode uses a separate type,
     * CLEAR_AUTH_CODE, with no payload.
     */
    public void gotAuthCode(AuthCode otc) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.GOT_AUTH_CODE, otc));
    }

    /**
     * The remaining time travels as a String, unparsed; any conversion to a number is left to
     * whoever handles the action.
     */
    public void updateSsoTtlRemaining(String ssoTtlRemaining) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.UPDATE_SSO_TTL_REMAINING, ssoTtlRemaining));
    }

    public void disconnectAgent() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.DISCONNECT_AGENT));
    }

    public void serviceDisconnected() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.DISCONNECTED_SERVICE));
    }

    /**
     * The transaction object is the payload for REM_TRANS_START, and remTransEnd reports the
     * outcome as a RunnerResponse under REM_TRANS_END.
     */
    public void remTransStart(RemTransaction remTransaction) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.REM_TRANS_START, remTransaction));
    }

    public void remTransEnd(RunnerResponse remResponse) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.REM_TRANS_END, remResponse));
    }

    public void remAction(RemAction remAction) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.REM_ACTION, remAction));
    }

    public void clearAccessToken() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.CLEAR_ACCESS_TOKEN));
    }

    public void clearAuthCode() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.CLEAR_AUTH_CODE));
    }

    /**
     * Uses the same RemTransaction payload type as remTransStart but a different type,
     * UPDATE_REM_FROM_REMOTE, so handlers can tell a remotely sourced update from a locally
     * started one.
     */
    public void updateRemFromRemote(RemTransaction remTransaction) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.UPDATE_REM_FROM_REMOTE, remTransaction));
    }

    public void logIn() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.LOG_IN));
    }

    public void logOut() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.LOG_OUT));
    }

    /**
     * Dispatches LOG_IN_NOTME, a separate type from LOG_IN.
     */
    public void logInNotMe() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.LOG_IN_NOTME));
    }

    /**
     * The whole UserInfo object becomes the payload; single fields such as the first name have
     * their own setters and types.
     */
    public void setUserInfo(UserInfo ui) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_USER_INFO, ui));
    }

    public void setFirstName(String fn) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_FIRST_NAME, fn));
    }

    /**
     * The boolean is boxed to Boolean, so handlers read the payload as a Boolean object, not a
     * primitive.
     */
    public void setBioEnabled(boolean be) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_BIO_ENABLED, be));
    }

    public void setBioRegistered(boolean bioRegistered) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_BIO_REGISTERED, bioRegistered));
    }

    public void setBioUpdateEmail(boolean updateEmail) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_BIO_UPDATE_EMAIL, updateEmail));
    }

    public void setKeepMeLoggedIn(boolean keepMeLoggedIn) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_KEEP_ME_LOGGED_IN, keepMeLoggedIn));
    }

    public void setProgressSpinnerBackgroundClear(boolean backgroundClear) {
        // Dispatches SET_PROGRESS_SPINNER_BACKGROUND, not a constant named after the method, so
        // search for that type when tracing its effect.
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_PROGRESS_SPINNER_BACKGROUND, backgroundClear));
    }

    public void setProgressSpinnerGone(boolean removeSpinner) {
        // The type dispatched is SET_REMOVE_PROGRESS_SPINNER, with the flag as the payload.
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_REMOVE_PROGRESS_SPINNER, removeSpinner));
    }

    public void currentUserLoginAttempt(LoginAttemptUser currentUser) {
        // Maps each login-attempt kind to its own payload-free type, for example NOT_ME_USER
        // dispatches LOGIN_ATTEMPT_NOTMEUSER; a null argument throws NullPointerException at the
        // switch, and nothing is dispatched.
        switch (currentUser) {
            case MAIN_USER:
                Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.LOGIN_ATTEMPT_MAINUSER));
                break;
            case NOT_ME_USER:
                Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.LOGIN_ATTEMPT_NOTMEUSER));
                break;
            // UNKNOWN and the default branch both dispatch LOGIN_ATTEMPT_UNKNOWN.
            case UNKNOWN:
                Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.LOGIN_ATTEMPT_UNKNOWN));
                break;
            // Any LoginAttemptUser constant without its own case is treated as unknown rather than
            // ignored.
            default:
            	Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.LOGIN_ATTEMPT_UNKNOWN));
                break;
        }
    }

    public void bioInitRegistration() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.BIO_INIT_REGISTRATION));
    }

    public void bioInitAuthentication() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.BIO_INIT_AUTHENTICATION));
    }

    /**
     * Each of these string setters dispatches the value unchanged, including null or empty
     * strings; no validation happens in this class.
     */
    public void setFcmId(String fcmId) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_FCM_ID, fcmId));
    }

    public void setPublicKey(String publicKey) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_PUBLIC_KEY, publicKey));
    }

    public void setDatToken(String datToken) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_DAT_TOKEN, datToken));
    }

    public void clearDatInfo() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.CLEAR_DAT_INFO));
    }

    /**
     * The payload is a DatInfo.Status value; clearDatInfo and clearDatToken are separate
     * payload-free types.
     */
    public void setDatStatus(DatInfo.Status status) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_DAT_STATUS, status));
    }

    public void setUserId(String userId) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_USER_ID, userId));
    }

    public void setClientId(String clientId) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_CLIENT_ID, clientId));
    }

    public void setTransId(String transId) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_TRANS_ID, transId));
    }

    public void setPushType(PushType pushType) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_PUSH_TYPE, pushType));
    }

    /**
     * Payload is the DatType enum value passed in.
     */
    public void setDatType(DatType datType) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_DAT_TYPE, datType));
    }

    public void clearDatToken() {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.CLEAR_DAT_TOKEN));
    }

    public void setNeedsBioChangedEmail(boolean needsBioChangedEmail) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_NEEDS_BIO_CHANGED_EMAIL, needsBioChangedEmail));
    }

    public void setNalOverride(NalOverride nalOverride) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_NAL_OVERRIDE, nalOverride));
    }

    public void setAkaToken(String akaToken) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_AKA_TOKEN, akaToken));
    }

    /**
     * The method name says msisdn but the dispatched type is SET_SIT_MSISDN.
     */
    public void setMsisdn(String msisdn) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_SIT_MSISDN, msisdn));
    }

    public void setFingerprint(String fingerprint) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_FINGERPRINT, fingerprint));
    }

    public void setPrimaryUser(boolean primaryUser) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_PRIMARY_USER, primaryUser));
    }

    public void setSessionId(String sessionId) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_SESSION_ID, sessionId));
    }

    /**
     * The session TTL is kept as a String payload, like the SSO TTL above.
     */
    public void setSessionTtl(String sessionTtl) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_SESSION_TTL, sessionTtl));
    }

    public void setAppToWeb(AppToWeb appToWeb) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_APP_TO_WEB, appToWeb));
    }

    public void setIsAppToWeb(boolean isAppToWeb) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_IS_APP_TO_WEB, isAppToWeb));
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_DEEP_LINK_URL, deepLinkUrl));
    }

    public void setIsMasterApp(boolean isMaster) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_IS_MASTER_APP, isMaster));
    }

    public void setIsAuthCode(boolean isAuthCode) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_IS_AUTH_CODE, isAuthCode));
    }

    public void setDeviceId(String deviceId) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_DEVICE_ID, deviceId));
    }

	/**
	 * Current and previous device ids have separate types, SET_CURRENT_DEVICE_ID and
	 * SET_PREVIOUS_DEVICE_ID, besides the plain SET_DEVICE_ID.
	 */
	public void setCurrentDeviceId(String deviceId) {
		Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_CURRENT_DEVICE_ID, deviceId));
	}

	public void setPreviousDeviceId(String deviceId) {
		Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_PREVIOUS_DEVICE_ID, deviceId));

	}

	/**
	 * Only the connected flag is sent, boxed to Boolean, under SET_NETWORK_DETAILS.
	 */
	public void setNetworkDetails(boolean isConnected) {
		Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_NETWORK_DETAILS, isConnected));
	}

    public void setInitDatPublicKey(String publicKey) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_INITDAT_PUBLIC_KEY, publicKey));
    }

    public void savePrimaryUserTokenResponse(String primaryUserTokenResponse) {
        // Dispatched as STORE_PREVIOUS_ACCESS_TOKEN_RESPONSE, with the response kept as a raw
        // String; the auth-code variant below uses STORE_PREVIOUS_AUTH_CODE_RESPONSE.
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.STORE_PREVIOUS_ACCESS_TOKEN_RESPONSE, primaryUserTokenResponse));
    }

    public void savePrimaryUserCodeResponse(String primaryUserCodeResponse) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.STORE_PREVIOUS_AUTH_CODE_RESPONSE, primaryUserCodeResponse));
    }

    /**
     * The int is boxed to Integer under SET_DAT_COUNT; no range check is made, so a negative or
     * zero count reaches the store as given.
     */
    public void setCountOfAttemptedDat(int retry) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_DAT_COUNT, retry));
    }

    @Deprecated
    public void setOptionalMsisdn(boolean mdnSelected) {
        // Although deprecated, the method still dispatches SET_OPTIONAL_MSISDN with the flag.
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_OPTIONAL_MSISDN, mdnSelected));
    }

    public void savePreviousValidDat(String previousDatToken) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_PREVIOUS_VALID_DAT, previousDatToken));
    }

    public void setDisplayType(String displayType) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_DISPLAY_TYPE, displayType));
    }

    public void setAppToken(String appToken) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_APP_TOKEN, appToken));
    }

    public void setAkaOff(boolean akaOff) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_AKA_OFF, akaOff));
    }

    public void setUserLogout(boolean userLogout) {
        // The dispatched type is USER_LOGOUT with a Boolean payload, unlike logOut, which
        // dispatches LOG_OUT with none.
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.USER_LOGOUT, userLogout));
    }

    public void setShapeEnable(boolean shapeEnable) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_SHAPE_ENABLE, shapeEnable));
    }

    public void setUUID(String uuid) {
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_UUID, uuid));
    }

    public void setSimState(int simState) {
        // The SIM state int is dispatched as an Integer without interpretation or range checks.
        Store.getInstance().dispatch(new AppAction<>(AppAction.Actions.SET_SIM_STATE, simState));
    }
}
