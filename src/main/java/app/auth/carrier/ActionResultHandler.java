/*
 * Forwards every DatResponse it receives, unfiltered and unchanged, to the session manager's
 * errorSubject, so errorSubject subscribers see it.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class ActionResultHandler implements io.reactivex.functions.Consumer<DatResponse> {
    public final MivaFenAgentImpl sessionManager;

    @Override
    public void accept(DatResponse result) {
        sessionManager.errorSubject.onNext(result);

    }

    public ActionResultHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }
}
