/*
 * Immutable pairing of an ErrorType with a message. Note that the constructor takes the message
 * first and the error second.
 */
package app.model.result;

import app.network.api.error.ErrorType;

public class ErrorResult {
    public final ErrorType error;
    public final String message;

    public ErrorResult(String message, ErrorType error) {
        this.message = message;
        this.error = error;
    }
}
