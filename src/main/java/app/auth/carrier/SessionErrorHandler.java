/*
 * Delegates a stream error to the session manager's fallback handling, passing a fixed count of 1
 * and the DatResponse captured at construction.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class SessionErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final MivaFenAgentImpl sessionManager;
    public final DatResponse result;

    @Override
    public void accept(Throwable throwable) {
        sessionManager.handleFallbackError(throwable, 1, result);
    }

    public SessionErrorHandler(MivaFenAgentImpl sessionManager, DatResponse result) {
        this.sessionManager = sessionManager;
        this.result = result;
    }
}
