/*
 * Fans each DAT result out to session-manager subjects according to the type SdkUtil derives from
 * its token.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;
import app.auth.sim.SdkUtil;

/**
 * Routes a DAT result to the subject matching its token type, then always to the current-result subject.
 *
 */
public final class ResultRouteHandler implements io.reactivex.functions.Consumer<DatResponse> {
    public final MivaFenAgentImpl sessionManager;

    @Override
    public void accept(DatResponse result) {
        // Types other than 1, 2 or 3 match no case and reach only currentSubject.
        switch (SdkUtil.getDatType(result.datToken)) {
            case 1:
                sessionManager.datSubject.onNext(result);
                break;
            case 2:
                sessionManager.fetchSubject.onNext(result);
                break;
            case 3:
                sessionManager.errorSubject.onNext(result);
                break;
        }

        // Runs after the type-specific emission, so currentSubject subscribers see a result after
        // the datSubject, fetchSubject or errorSubject subscribers do.
        sessionManager.currentSubject.onNext(result);

    }

    public ResultRouteHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }
}
