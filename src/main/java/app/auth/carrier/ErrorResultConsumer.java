/*
 * Turns a pipeline error into a DatResponse that carries the wrapped exception and pushes it to
 * the agent's datSubject.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;
import app.auth.sim.SdkUtil;
import io.reactivex.functions.Consumer;

public final class ErrorResultConsumer implements Consumer<Throwable> {

    public final MivaFenAgentImpl agent;

    public ErrorResultConsumer(MivaFenAgentImpl agent) {
        this.agent = agent;
    }

    @Override
    public void accept(Throwable throwable) {
        // Sending the failure as a value, not calling onError, keeps the subject open for later
        // results.
        agent.datSubject.onNext(new DatResponse(SdkUtil.wrapAsAsdkException(throwable)));
    }

}
