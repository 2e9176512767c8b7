/*
 * Runs a synchronous request through execute. execute returns doRequest's result, or on any
 * Exception logs it, stores h.k0's ErrorType in error and returns null. A null result is therefore
 * ambiguous, and callers need to check error.
 */
package app.network.callback;

import app.network.api.error.ErrorType;

import b.l.e.x.h;

import java.io.IOException;

public abstract class BaseRequest<T> {

    public ErrorType error;

    public T execute() {
        try {
            return doRequest();
        } catch (Exception e) {
            timber.log.Timber.e(e, "failed to do request");
            error = h.k0(e);
            return null;
        }
    }

    /**
     * need to override this method to do a task synchronously
     * */
    public abstract T doRequest() throws IOException;

}
