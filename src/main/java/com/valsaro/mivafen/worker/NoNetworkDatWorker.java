package com.valsaro.mivafen.worker;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.auth.carrier.MivaFenAgentImpl;
import app.auth.carrier.SessionSource;
import dat.change.model.DatResponse;

import app.auth.sim.SdkUtil;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import s2.i0.e;

import io.reactivex.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Reads ENVIRONMENT, CLIENT_ID, TRANS_ID and DAT_TYPE from its input data and passes the first
 * three to MivaFenAgentImpl.getInstance.
 */
public class NoNetworkDatWorker extends RxWorker {
    public SessionSource datClient;

    public NoNetworkDatWorker(Context context, WorkerParameters workerParams){
        super(context, workerParams);
    }

    @Override
    public Single<Result> createWork() {
        e data = new e(getInputData());
        String env = data.f("ENVIRONMENT");
        String clientId = data.f("CLIENT_ID");
        String transId = data.f("TRANS_ID");
        int type = data.c("DAT_TYPE", 1);

        try {
            // lets the compiler accept the catch of the checked ASDKException
            if (false) {
                throw (ASDKException) null;
            }
            // If getInstance throws ASDKException, the method returns early with a new
            // Result.Success and datClient is not assigned.
            datClient = MivaFenAgentImpl.getInstance(getApplicationContext(), env, clientId, transId);
        } catch (ASDKException asdkException) {
            timber.log.Timber.e(asdkException);
            return new SingleJust<>(new Result.Success());
        }

        // Only type 1 picks observeErrors; every other value picks observeStatus.
        Observable<DatResponse> ob = type == 1 ?
                datClient.observeErrors() : datClient.observeStatus();

        // Only the first emission counts; an error is wrapped into a response and the work still ends successfully.
        Observable<Result> results = ob
                .take(1L)
                .onErrorReturn(throwable -> new DatResponse(SdkUtil.wrapAsAsdkException(throwable)))
                .map(datResponse -> new Result.Success());
        return new ObservableSingleSingle<>(results, null);
    }
}
