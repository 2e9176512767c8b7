/*
 * Delegates a stream error to the session manager's fallback handling with the retry count and
 * DatResponse fixed at construction; SessionErrorHandler does the same with the count always 1.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class SessionErrorRetryHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final MivaFenAgentImpl sessionManager;
    public final int retryCount;
    public final DatResponse result;

    @Override
    public void accept(Throwable throwable) {
        sessionManager.handleFallbackError(throwable, retryCount, result);
    }

    public SessionErrorRetryHandler(MivaFenAgentImpl sessionManager, int retryCount, DatResponse result) {
        this.sessionManager = sessionManager;
        this.retryCount = retryCount;
        this.result = result;
    }
}
