package com.dorrotro.android.client.utils;

/**
 * The outcome of a biometric client operation, as handed back to the app in a result intent or
 * carried by a UafException / AsmException.
 */
public enum Outcome {
    SUCCESS,
    UPDATE,
    CANCELED,
    FAILURE,
    PROTOCOL_ERROR,
    APP_NOT_FOUND,
    USER_NOT_ENROLLED
}
