/*
 * Holds process-wide SDK session state in one eagerly created singleton: client and user
 * identifiers, tokens, the separate not-me session values, UI flags for spinners and web views,
 * and per-feature switches. Callers reach it through getInstance and read or replace each value
 * with a plain getter or setter. Nothing is derived except configServiceEnabled, which treats
 * features never set as enabled. BasUtils reads those switches for BIO_FACE and BIO_FINGER_PRINT
 * to decide which biometric is offered, so writes to the map change the biometric results computed
 * afterwards.
 */
package com.valsaro.commonssdk.models;

import app.environment.Environment2;
import auth.feature.AuthFeature;
import auth.feature.LoginState;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields start at their declared defaults when the class loads, and no method in this class resets
 * them, so a value set during one login stays until a setter overwrites it.
 */
public class RunTimeVariables {

    //Singleton class starts here
    private static final RunTimeVariables ourInstance = new RunTimeVariables();

    /**
     * Returns the same instance on every call; the static initializer builds it, so no lazy check
     * or locking is needed here.
     */
    public static RunTimeVariables getInstance() {
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private RunTimeVariables() {
    }
    //Singleton class ends here


    private com.talradex.c_2 apiGuard;
    /**
     * Together with shouldDeleteCookies, one of the two boolean fields that default to true; every
     * other boolean here starts false.
     */
    private boolean clearCache = true;
    /**
     * Null until setClientId is called; the String fields here that have no initializer all start
     * null.
     */
    private String clientId;
    private String displayType;
    private String encodeDevicePublicKey;

    private String fcmId;
    /**
     * Keyed by AuthFeature.name() rather than by the enum itself. setConfigServiceEnabled is the
     * only method shown that writes entries.
     */
    private HashMap<String, Boolean> configurationMap = new HashMap<>();

    /**
     * Returns the stored switch for the feature, or true when none has been stored, so every
     * feature counts as enabled until setConfigServiceEnabled says otherwise. Example: with an
     * empty map, BIO_FACE gives true; after setConfigServiceEnabled(BIO_FACE, false) it gives
     * false. A stored null Boolean would be unboxed here and throw NullPointerException.
     */
    public boolean configServiceEnabled(AuthFeature configService){
        if (configurationMap.containsKey(configService.name())){
            return configurationMap.get(configService.name());
        }
        return true;
    }

    /**
     * Overwrites any earlier value for the same feature; the key is the enum name, so two
     * different AuthFeature constants never share an entry.
     */
    public void setConfigServiceEnabled(AuthFeature configService, Boolean enabled) {
        configurationMap.put(configService.name(), enabled);
    }

    /**
     * Starts at 0 until setLanguage stores a value; no range is checked.
     */
    private int language;
    /**
     * Null until setLogin is called.
     */
    private LoginState login;
    private String notMeAccessToken;
    private String notMeSessionId;
    /**
     * Kept as a String, unlike popTokenTTL, which is a long.
     */
    private String notMeSessionTtl;
    private String notMeUUID;
    private String notMeUserId;
    /**
     * The setter stores the caller's map and the getter returns that same reference, so later
     * changes to the map made by either side show up here.
     */
    private Map<String, String> oauthParams;
    /**
     * Used until setPopTokenTTL replaces it; the setter accepts any long, including zero or
     * negative values.
     */
    private long popTokenTTL = 86400;
    /**
     * Starts as an empty string rather than null, as does torvoZaMessage.
     */
    private String sdkVersion = "";
    private String transId;
    private String userId;
    private String webViewAction;
    /**
     * Stored as the enum's name string rather than the Environment2 value, so setEnvironment
     * accepts any String and a misspelled name is stored as given.
     */
    private String environment = Environment2.PROD.name();
    private boolean akaTokenReceived = false;
    private boolean isAccessToken = false;
    private boolean isAuthCode;
    private boolean isShapeEnabled;
    private boolean shouldDeleteCookies = true;
    private boolean isNotMeUser = false;
    private boolean isAgentInitialized = false;
    private boolean RnRConfigTextHint;

    public boolean isRnRConfigTextHint() {
        return RnRConfigTextHint;
    }

    public void setRnRConfigTextHint(boolean rnRConfigTextHint) {
        this.RnRConfigTextHint = rnRConfigTextHint;
    }

    /**
     * Reads isSpinnerBackgroundClear, the same field that setClearProgressSpinnerBackground
     * writes; the two method names differ but act as one pair.
     */
    public boolean getIsSpinnerBackgroundClear() {
        return isSpinnerBackgroundClear;
    }

    public void setClearProgressSpinnerBackground(boolean spinnerBackgroundClear) {
        isSpinnerBackgroundClear = spinnerBackgroundClear;
    }

    private boolean turnSpinnerOff;

    public boolean isTurnSpinnerOff() {
        return turnSpinnerOff;
    }

    public void setTurnSpinnerOff(boolean turnSpinnerOff) {
        this.turnSpinnerOff = turnSpinnerOff;
    }

    /**
     * Declared below the accessors that use it; field order does not affect those methods, and the
     * field starts false.
     */
    private boolean isSpinnerBackgroundClear = false;

    private boolean keepMeLogin = false;
    private boolean silentLogin = false;

    private boolean isBioAlreadyTriggered;

    private boolean isBioRegistered = false;

    public boolean isBioRegistered() {
        return isBioRegistered;
    }

    public void setBioRegistered(boolean isBioRegistered) {
        this.isBioRegistered = isBioRegistered;
    }

    private String torvoZaMessage = "";

    public String getTorvoZaMessage() {
        return torvoZaMessage;
    }

    public void setTorvoZaMessage(String torvoZaMessage) {
        this.torvoZaMessage = torvoZaMessage;
    }

    public boolean isAccessToken() {
        return isAccessToken;
    }

    public void setAccessToken(boolean accessToken) {
        isAccessToken = accessToken;
    }

    public boolean isAgentInitialized() {
        return isAgentInitialized;
    }

    public void setAgentInitialized(boolean agentInitialized) {
        isAgentInitialized = agentInitialized;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public boolean isSilentLogin() {
        return silentLogin;
    }

    public void setSilentLogin(boolean silentLogin) {
        this.silentLogin = silentLogin;
    }

    private boolean canShowBioAuthenticationAfterLogout = false;

    public boolean isCanShowBioAuthenticationAfterLogout() {
        return canShowBioAuthenticationAfterLogout;
    }

    public void setCanShowBioAuthenticationAfterLogout(boolean canShowBioAuthenticationAfterLogout) {
        this.canShowBioAuthenticationAfterLogout = canShowBioAuthenticationAfterLogout;
    }

    private boolean isFromLogout = false;

    public boolean isFromLogout() {
        return isFromLogout;
    }

    public void setFromLogout(boolean fromLogout) {
        this.isFromLogout = fromLogout;
    }

    /**
     * Returns whatever was last passed to setApiGuard, or null if it was never set.
     */
    public com.talradex.c_2 getApiGuard() {
        return apiGuard;
    }

    public void setApiGuard(com.talradex.c_2 apiGuard) {
        this.apiGuard = apiGuard;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(final String displayType) {
        this.displayType = displayType;
    }

    public String getEncodeDevicePublicKey() {
        return encodeDevicePublicKey;
    }

    public void setEncodeDevicePublicKey(final String encodeDevicePublicKey) {
        this.encodeDevicePublicKey = encodeDevicePublicKey;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(final String fcmId) {
        this.fcmId = fcmId;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(final int language) {
        this.language = language;
    }

    public LoginState getLogin() {
        return login;
    }

    public void setLogin(final LoginState login) {
        this.login = login;
    }

    public boolean isShapeEnabled() {
        return isShapeEnabled;
    }

    public void setShapeEnabled(final boolean shapeEnabled) {
        this.isShapeEnabled = shapeEnabled;
    }

    public String getNotMeAccessToken() {
        return notMeAccessToken;
    }

    public void setNotMeAccessToken(final String notMeAccessToken) {
        this.notMeAccessToken = notMeAccessToken;
    }

    public String getNotMeSessionId() {
        return notMeSessionId;
    }

    public void setNotMeSessionId(final String notMeSessionId) {
        this.notMeSessionId = notMeSessionId;
    }

    public String getNotMeSessionTtl() {
        return notMeSessionTtl;
    }

    public void setNotMeSessionTtl(final String notMeSessionTtl) {
        this.notMeSessionTtl = notMeSessionTtl;
    }

    public String getNotMeUUID() {
        return notMeUUID;
    }

    public void setNotMeUUID(final String notMeUUID) {
        this.notMeUUID = notMeUUID;
    }

    public String getNotMeUserId() {
        return notMeUserId;
    }

    public void setNotMeUserId(final String notMeUserId) {
        this.notMeUserId = notMeUserId;
    }

    public boolean isNotMeUser() {
        return isNotMeUser;
    }

    public void setNotMeUser(final boolean notMeUser) {
        isNotMeUser = notMeUser;
    }

    public Map<String, String> getOauthParams() {
        return oauthParams;
    }

    public void setOauthParams(final Map<String, String> oauthParams) {
        this.oauthParams = oauthParams;
    }

    public long getPopTokenTTL() {
        return popTokenTTL;
    }

    public void setPopTokenTTL(final long popTokenTTL) {
        this.popTokenTTL = popTokenTTL;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(final String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public boolean isAkaTokenReceived() {
        return akaTokenReceived;
    }

    public void setAkaTokenReceived(final boolean akaTokenReceived) {
        this.akaTokenReceived = akaTokenReceived;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(final String transId) {
        this.transId = transId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getWebViewAction() {
        return webViewAction;
    }

    public void setWebViewAction(final String webViewAction) {
        this.webViewAction = webViewAction;
    }

    public boolean isAuthCode() {
        return isAuthCode;
    }

    public void setAuthCode(final boolean authCode) {
        isAuthCode = authCode;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public void setClearCache(final boolean clearCache) {
        this.clearCache = clearCache;
    }

    public boolean isShouldDeleteCookies() {
        return shouldDeleteCookies;
    }

    public void setShouldDeleteCookies(final boolean shouldDeleteCookies) {
        this.shouldDeleteCookies = shouldDeleteCookies;
    }

    /**
     * The field is declared after these accessors and starts false, so lifecycle events stay off
     * until setLifeCycleEventsEnabled(true) is called.
     */
    public boolean isLifeCycleEventsEnabled() {
        return LifeCycleEventsEnabled;
    }

    public void setLifeCycleEventsEnabled(boolean lifeCycleEventsEnabled) {
        LifeCycleEventsEnabled = lifeCycleEventsEnabled;
    }
    private boolean LifeCycleEventsEnabled;

    public boolean isKeepMeLogin() {
        return keepMeLogin;
    }

    public void setKeepMeLogin(boolean keepMeLogin) {
        this.keepMeLogin = keepMeLogin;
    }

    /**
     * Tracks only whether the config service was called and is independent of configurationMap, so
     * a true value here does not mean any switch has been stored.
     */
    private boolean isConfigServiceCalled;

    public boolean isConfigServiceCalled() {
        return isConfigServiceCalled;
    }

    public void setConfigServiceCalled(boolean configServiceCalled) {
        isConfigServiceCalled = configServiceCalled;
    }

}
