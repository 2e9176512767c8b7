/*
 * Forwards each DatResponse to the agent's datSubject and, for a successful response, hands its
 * token to flushBackupDat.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;
import io.reactivex.functions.Consumer;

public final class DatResultConsumer implements Consumer<DatResponse> {

    public final MivaFenAgentImpl agent;

    public DatResultConsumer(MivaFenAgentImpl agent) {
        this.agent = agent;
    }

    @Override
    public void accept(DatResponse datResponse) {
        // Subscribers to datSubject get the response before the flush runs, whether or not it
        // succeeded.
        agent.datSubject.onNext(datResponse);
        if (datResponse.isSuccess()) {
            agent.flushBackupDat(datResponse.datToken);
        }
    }

}
