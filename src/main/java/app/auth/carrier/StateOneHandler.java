/*
 * Ignores the result's content and, for every result received, asks the session manager to
 * schedule a periodic refresh with argument 1.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class StateOneHandler implements io.reactivex.functions.Consumer<DatResponse> {
    public final MivaFenAgentImpl sessionManager;

    @Override
    public void accept(DatResponse result) {
        sessionManager.schedulePeriodicRefresh(1);
    }

    public StateOneHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }
}
