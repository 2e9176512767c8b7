/*
 * RxJava consumer that, for each DAT response it receives, has the agent schedule its periodic
 * refresh work for connection type 2, which requires a metered network.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;

public final class MeteredRefreshConsumer implements io.reactivex.functions.Consumer<DatResponse> {

    public final MivaFenAgentImpl agent;

    public MeteredRefreshConsumer(MivaFenAgentImpl agent) {
        this.agent = agent;
    }

    @Override
    public final void accept(DatResponse datResponse) {
        agent.schedulePeriodicRefresh(2);

    }
}
