/*
 * Publishes each result on retrySubject and then, only for successful results, flushes the backup
 * DAT using that result's token.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class SessionResultHandler implements io.reactivex.functions.Consumer<DatResponse> {
    public final MivaFenAgentImpl sessionManager;

    public SessionResultHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void accept(DatResponse result) {
        sessionManager.retrySubject.onNext(result);
        // Emission comes first, so retrySubject subscribers run before the flush.
        if (result.isSuccess()) {
           sessionManager.flushBackupDat(result.datToken);
        }

    }
}
