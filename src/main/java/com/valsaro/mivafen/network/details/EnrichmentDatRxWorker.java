/*
 * Fetches an enrichment DAT token as RanRxWorker's custom work. It builds a MivaFenAgentImpl from
 * the input data, waits for the first DatResponse from the agent's status stream, and returns the
 * token as output data under enrichment_dat_token. Any error along the chain becomes a failure
 * result.
 */
package com.valsaro.mivafen.network.details;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.auth.carrier.MivaFenAgentImpl;
import app.auth.carrier.SessionSource;
import dat.change.model.DatResponse;
import auth.feature.AppConfig;
import app.helpers.Helpers;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.mivafen.network.RanRxWorker;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class EnrichmentDatRxWorker extends RanRxWorker {

    public EnrichmentDatRxWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @NonNull
    @Override
    public Single<Result> runRxWork() {
        SingleOnSubscribe<SessionSource> onSubscribe = new SingleOnSubscribe<SessionSource>() {
            @Override
            public void subscribe(SingleEmitter<SessionSource> emitter) throws ASDKException {
                Data data = getInputData();
                Context context = getApplicationContext();

                String transId = data.getString("trans_id");
                // The id is written to the shared AppConfig singleton, where it stays until
                // overwritten, and a missing trans_id key writes null.
                AppConfig.INSTANCE.transactionId = transId;
                String clientId = data.getString("client_id");

                // The agent is emitted as the SessionSource for the next step, and its
                // environment, client and transaction ids all come from the input data.
                MivaFenAgentImpl mivaFenAgent =
                        MivaFenAgentImpl.getInstance(context, data.getString("environment_id"), clientId, transId);

                emitter.onSuccess(mivaFenAgent);

            }
        };

        Function<SessionSource, SingleSource<DatResponse>> toFirstResponse = new Function<SessionSource, SingleSource<DatResponse>>() {
            @Override
            public SingleSource<DatResponse> apply(SessionSource sessionSource) {
                // take(1) ends the stream after the first status, and singleOrError signals an
                // error if the stream completes without emitting anything.
                Observable<DatResponse> observable = sessionSource.observeStatus().take(1L);
                return observable.singleOrError();
            }
        };

        Function<DatResponse, Result> toResult = new Function<DatResponse, Result>() {
            @Override
            public Result apply(DatResponse datResponse) {

                HashMap<String, Object> map = new HashMap<>();

                // The output Data is built by Helpers.putPairAndCreate, with the token under the
                // key enrichment_dat_token.
                Data mPayloadData = Helpers.putPairAndCreate(map, "enrichment_dat_token", datResponse.datToken, map).a;
                return Result.success(mPayloadData);
            }
        };

        Function<Throwable, Result> onError = new Function<Throwable, Result>() {
            @Override
            public Result apply(Throwable throwable) {
                timber.log.Timber.e(throwable, "error getting the enrichment dat token...");
                // Errors are logged and mapped to failure, so WorkManager does not retry them.
                // This includes an ASDKException thrown while creating the agent, which
                // Single.create delivers as an error.
                return Result.failure();
            }
        };

        return Single.create(onSubscribe).flatMap(toFirstResponse).map(toResult).onErrorReturn(onError);
    }
}
