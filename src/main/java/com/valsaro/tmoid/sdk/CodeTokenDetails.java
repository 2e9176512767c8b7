package com.valsaro.tmoid.sdk;

/**
 * What a sign-in call hands back: an authorization code or an access token.
 */
public abstract class CodeTokenDetails {

    public abstract String toJsonString();
}
