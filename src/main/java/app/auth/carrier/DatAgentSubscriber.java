/*
 * Emits the SDK agent as the single value of an RxJava Single, building it from the refresh
 * worker's input data. The worker's "Environment", "ClientId" and "TransactionId" strings are
 * passed straight to MivaFenAgentImpl.getInstance, and the agent is emitted as soon as subscribe
 * runs.
 */
package app.auth.carrier;

import com.valsaro.mivafen.RefreshDatRxWorker;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class DatAgentSubscriber implements SingleOnSubscribe<MivaFenAgentImpl> {

    public final RefreshDatRxWorker worker;

    public DatAgentSubscriber(RefreshDatRxWorker worker) {
        this.worker = worker;
    }

    @Override
    public void subscribe(SingleEmitter<MivaFenAgentImpl> emitter) throws ASDKException {
        timber.log.Timber.d("RefreshDatWorker subscribed for SingleEmitter<MivaFenAgentImpl>");
        MivaFenAgentImpl sdkAgent = MivaFenAgentImpl.getInstance(AsdkContextProvider.context,
                worker.getInputData().getString("Environment"),
                worker.getInputData().getString("ClientId"),
                worker.getInputData().getString("TransactionId"));
        emitter.onSuccess(sdkAgent);
    }

}
