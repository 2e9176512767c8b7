/*
 * Ends a fetch: clears the fetching flag before publishing the result on fetchSubject, then
 * flushes the backup DAT only when the result succeeded.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class SessionSuccessHandler implements io.reactivex.functions.Consumer<DatResponse> {
    public final MivaFenAgentImpl sessionManager;

    @Override
    public void accept(DatResponse result) {
        sessionManager.fetching = false;
        sessionManager.fetchSubject.onNext(result);
        if (result.isSuccess()) {
           sessionManager.flushBackupDat(result.datToken);
        }

    }

    public SessionSuccessHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }
}
