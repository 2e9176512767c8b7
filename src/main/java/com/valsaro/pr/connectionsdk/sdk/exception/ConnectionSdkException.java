/*
 * An unchecked exception that can be built with no detail, with a message or around a cause, so
 * callers need not declare it.
 */
package com.valsaro.pr.connectionsdk.sdk.exception;

public class ConnectionSdkException extends RuntimeException {
    public ConnectionSdkException() {
    }

    public ConnectionSdkException(String message) {
        super(message);
    }

    public ConnectionSdkException(Throwable cause) {
        super(cause);
    }
}
