package com.valsaro.tmoid.sdk.impl.inbound.nal;

/**
 * The possible states of the login flow
 *
 */
public enum LoginState {
    /** The state is unknown, and has never been set */
    UNKNOWN,
    /** The state is "logged out" - the user is not logged in */
    LOGGED_OUT,
    /** The state is "logged in" - the user is logged in */
    LOGGED_IN,
    /** The state is "logged into not me" - the user is logged in as the "not me" user */
    LOGGED_IN_NOTME
}
