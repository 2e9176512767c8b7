/*
 * Holds process-wide flags and the client id in one eagerly created instance reached through
 * getInstance; values change only when a setter runs.
 */
package com.valsaro.tmoid.sdk.impl.util;

public class RunTimeVariables {

    private static final RunTimeVariables ourInstance = new RunTimeVariables();


    private boolean silentLogin = false;
    /**
     * Returned as is by getClientId until setClientId replaces it.
     */
    private String clientId = "YOUR_CLIENT_ID";
    private boolean akaTokenReceived = false;

    public static RunTimeVariables getInstance() {
        return ourInstance;
    }

    private RunTimeVariables() {
    }

    public boolean isAkaTokenReceived() {
        return akaTokenReceived;
    }

    /**
     * NetworkUtils.checkCarrierPrivileges resets this to false on API 22 and later.
     */
    public void setAkaTokenReceived(boolean akaTokenReceived) {
        this.akaTokenReceived = akaTokenReceived;
    }

    public boolean isSilentLogin() {
        return silentLogin;
    }

    public void setSilentLogin(boolean silentLogin) {
        this.silentLogin = silentLogin;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
