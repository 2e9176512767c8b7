/*
 * Schedules the agent's periodic refresh with argument 3 for each response it sees.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;
import io.reactivex.functions.Consumer;

public final class StateConsumer implements Consumer<DatResponse> {

    public final MivaFenAgentImpl agent;

    public StateConsumer(MivaFenAgentImpl agent) {
        this.agent = agent;
    }

    @Override
    public void accept(DatResponse datResponse) {
        // In DatTypeRouter this runs only on the fetch path, so a reused stored token does not
        // schedule it again.
        agent.schedulePeriodicRefresh(3);
    }

}
