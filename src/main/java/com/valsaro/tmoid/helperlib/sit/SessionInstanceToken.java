package com.valsaro.tmoid.helperlib.sit;

/**
 * A session instance token the SIT server issued, with its expiry time as the server gave it.
 */
public class SessionInstanceToken {

    private final String token;
    private final String expirationTime;
    private boolean valid;

    public SessionInstanceToken(String token, String expirationTime) {
        this.token = token;
        this.expirationTime = expirationTime;
    }

    public String getToken() {
        return token;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
