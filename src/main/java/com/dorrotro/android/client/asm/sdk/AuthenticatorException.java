package com.dorrotro.android.client.asm.sdk;

/**
 * An authenticator kernel failed to process a request.
 */
public class AuthenticatorException extends Exception {
    public AuthenticatorException(String message) {
        super(message);
    }

    public AuthenticatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
