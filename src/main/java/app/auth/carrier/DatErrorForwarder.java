/*
 * RxJava error consumer that wraps each failure as an ASDKException in a DatResponse and emits it
 * on the agent's errorSubject, which also feeds currentSubject.
 */
package app.auth.carrier;

import dat.change.model.DatResponse;
import app.auth.sim.SdkUtil;

public final class DatErrorForwarder implements io.reactivex.functions.Consumer<Throwable> {

    public final MivaFenAgentImpl agent;

    public DatErrorForwarder(MivaFenAgentImpl agent) {
        this.agent = agent;
    }

    @Override
    public final void accept(Throwable e) {
        agent.errorSubject.onNext(new DatResponse(SdkUtil.wrapAsAsdkException(e)));

    }
}
