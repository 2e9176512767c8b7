/*
 * Holds the data of one transaction as mutable fields, most with a plain setter and getter. Apart
 * from authParams and sessionActions every field is a String, including yes/no values such as the
 * biometric ones, so callers choose the text form. The nested Builder fills a core subset and
 * leaves the rest, such as network type, app version and client id, to later setter calls. Status
 * defaults to "failed" both here and in the Builder. Setting the login id also writes a login_hint
 * into the auth params map when that map already holds entries, so the order of those two calls
 * matters.
 */
package app.rem.transaction;

import b.v.f.session.SessionAction;
import b.l.f.o.c;

import java.util.List;
import java.util.Map;

public class TransactionInfo {

    @c("ERROR_CODE")
    private String errorCode;
    @c("ERROR_DESCRIPTION")
    private String errorDescription;
    @c("SDK_NAME")
    private String sdkName;
    @c("UUID")
    private String uuid;
    @c("RESPONSE_SELECTION")
    private String responseSelection;

    @c("NETWORK_TYPE")
    private String networkType;
    @c("APP_VERSION")
    private String appVersion;
    @c("SSO_TTL_REMAINING")
    private String ssoTtlRemaining;
    @c("TRANS_ID")
    private String transId;
    @c("SESSION_ACTIONS")
    private List<SessionAction> sessionActions;
    @c("FLOW")
    private String flow;
    @c("LOGIN_ID")
    private String loginId;
    @c("SDK_ID")
    private String sdkId;
    /**
     * Starts as "failed" so a transaction never marked otherwise reports failure.
     */
    @c("STATUS")
    private String status = "failed";
    @c("CLIENT_ID")
    private String clientId;
    @c("TRANS_START")
    private String transStart;
    @c("TRANS_END")
    private String transEnd;
    /**
     * Kept by reference: setLoginId writes into this same map, so the map the caller passed in
     * gains the login_hint entry too.
     */
    @c("AUTH_PARAMS")
    private Map<String, String> authParams;
    @c("SYSTEM_MESSAGE")
    private String systemMessage;
    @c("USER_MESSAGE")
    private String userMessage;
    @c("APP_NAME")
    private String appName;
    @c("MICRO_SERVICE_ENV")
    private String microServiceEnv;
    @c("FLOW_COMPONENT")
    private String flowComponent;
    @c("KEEP_ME_LOGGED_IN")
    private String keepMeLoggedIn;

    @c("IS_DEVICE_BIO_CAPABLE")
    private String isDeviceBioCapable;
    @c("IS_DEVICE_BIO_ENROLLED")
    private String isDeviceBioEnrolled;
    @c("IS_DEVICE_BIO_REGISTERED")
    private String isDeviceBioRegistered;
    @c("BIOMETRY_TYPE")
    private String biometryType;
    @c("IS_PUSH_NOTIFICATION_ENABLED")
    private String isPushNotificationsEnabled;
    @c("FAILURE_REASON")
    private String failureReason;
    @c("INITIATING_ACTION")
    private String initiatingAction;

    /**
     * Call this before setLoginId when a login hint is wanted; a map supplied afterwards gets no
     * login_hint.
     */
    public void setAuthParams(Map<String, String> authParams) {
        this.authParams = authParams;
    }

    public void setBiometryType(String biometryType) {
        this.biometryType = biometryType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public void setFlowComponent(String flowComponent) {
        this.flowComponent = flowComponent;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setIsDeviceBioCapable(String isDeviceBioCapable) {
        this.isDeviceBioCapable = isDeviceBioCapable;
    }

    public void setIsDeviceBioEnrolled(String isDeviceBioEnrolled) {
        this.isDeviceBioEnrolled = isDeviceBioEnrolled;
    }

    public void setIsDeviceBioRegistered(String isDeviceBioRegistered) {
        this.isDeviceBioRegistered = isDeviceBioRegistered;
    }

    public void setIsPushNotificationsEnabled(String isPushNotificationsEnabled) {
        this.isPushNotificationsEnabled = isPushNotificationsEnabled;
    }

    public void setKeepMeLoggedIn(String keepMeLoggedIn) {
        this.keepMeLoggedIn = keepMeLoggedIn;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
        // if you have authParams include the login_hint in it
        if (authParams != null && authParams.size() > 0) {
            authParams.put("login_hint", this.loginId);
        }
    }

    public void setMicroServiceEnv(String microServiceEnv) {
        this.microServiceEnv = microServiceEnv;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setSsoTtlRemaining(String ssoTtlRemaining) {
        this.ssoTtlRemaining = ssoTtlRemaining;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }

    /**
     * Overwrites the "failed" default; passing null leaves the status null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransEnd(String transEnd) {
        this.transEnd = transEnd;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setTransStart(String transStart) {
        this.transStart = transStart;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * appName and appVersion are never filled by the Builder; they stay null until their setters
     * are called.
     */
    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Map<String, String> getAuthParams() {
        return authParams;
    }

    public String getBiometryType() {
        return biometryType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public String getFlowComponent() {
        return flowComponent;
    }

    public String getFlow() {
        return flow;
    }

    public String getIsDeviceBioCapable() {
        return isDeviceBioCapable;
    }

    public String getIsDeviceBioEnrolled() {
        return isDeviceBioEnrolled;
    }

    public String getIsDeviceBioRegistered() {
        return isDeviceBioRegistered;
    }

    public String getIsPushNotificationsEnabled() {
        return isPushNotificationsEnabled;
    }

    public String getKeepMeLoggedIn() {
        return keepMeLoggedIn;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMicroServiceEnv() {
        return microServiceEnv;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getSsoTtlRemaining() {
        return ssoTtlRemaining;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getTransEnd() {
        return transEnd;
    }

    public String getTransId() {
        return transId;
    }

    public String getTransStart() {
        return transStart;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Callers assign the public fields directly, then build() copies them in one pass. build()
     * does not reset the Builder, so several objects built from it share the same authParams map.
     */
    public static final class Builder {

        /**
         * Same default as the outer class, so a build with no status set still reports failure.
         */
        public String status = "failed";
        public String loginId;
        public Map<String, String> authParams;
        public String flow;
        public String transId;
        public String ssoTtlRemaining;
        public String systemMessage;
        public String userMessage;
        public String flowComponent;

        public TransactionInfo build() {
            TransactionInfo transactionInfo = new TransactionInfo();
            transactionInfo.setSsoTtlRemaining(ssoTtlRemaining);
            transactionInfo.setTransId(transId);
            // authParams is set before the login id so that setLoginId can add login_hint to it.
            transactionInfo.setAuthParams(authParams);
            transactionInfo.setFlow(flow);
            // A null or empty login id is skipped, leaving loginId null and adding no hint.
            if (loginId != null && !loginId.isEmpty()) {
                transactionInfo.setLoginId(loginId);
            }
            // Always applied, so a status the caller set to null replaces the "failed" default
            // with null.
            transactionInfo.setStatus(status);
            transactionInfo.setSystemMessage(systemMessage);
            transactionInfo.setUserMessage(userMessage);
            transactionInfo.setFlowComponent(flowComponent);
            return transactionInfo;
        }
    }
}
