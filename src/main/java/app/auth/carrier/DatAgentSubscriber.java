package app.auth.carrier;

import com.valsaro.mivafen.RefreshDatRxWorker;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class DatAgentSubscriber implements SingleOnSubscribe<MivaFenAgentImpl> {

    public final RefreshDatRxWorker.RefreshTask worker;

    public DatAgentSubscriber(RefreshDatRxWorker.RefreshTask worker) {
        this.worker = worker;
    }

    @Override
    public void subscribe(SingleEmitter<MivaFenAgentImpl> emitter) {
        d3.a.a.d.a("RefreshDatWorker subscribed for SingleEmitter<MivaFenAgentImpl>");
        // The agent is built from the worker's stored settings. The fourth argument is the
        // TransactionId setting, as SimChangedReceiver also passes.
        MivaFenAgentImpl sdkAgent = MivaFenAgentImpl.getInstance(AsdkContextProvider.context,
                worker.outerWorker.workerConfig.settings.getString("Environment"),
                worker.outerWorker.workerConfig.settings.getString("ClientId"),
                worker.outerWorker.workerConfig.settings.getString("TransactionId"));
        // Emits the agent once, which completes the Single.
        emitter.onSuccess(sdkAgent);
    }

}
