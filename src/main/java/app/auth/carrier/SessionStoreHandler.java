/*
 * Publishes each result on retrySubject only; unlike SessionResultHandler, it never checks success
 * or flushes the backup DAT.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class SessionStoreHandler implements io.reactivex.functions.Consumer<DatResponse> {
    public final MivaFenAgentImpl sessionManager;

    @Override
    public void accept(DatResponse result) {
        sessionManager.retrySubject.onNext(result);

    }

    public SessionStoreHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }
}
