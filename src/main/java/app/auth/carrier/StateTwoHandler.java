/*
 * Ignores the result's content and, for every result received, asks the session manager to
 * schedule a periodic refresh with argument 2.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class StateTwoHandler implements io.reactivex.functions.Consumer<DatResponse> {
    public final MivaFenAgentImpl sessionManager;

    @Override
    public void accept(DatResponse result) {
        sessionManager.schedulePeriodicRefresh(2);
    }

    public StateTwoHandler(MivaFenAgentImpl sessionManager) {
        this.sessionManager = sessionManager;
    }
}
