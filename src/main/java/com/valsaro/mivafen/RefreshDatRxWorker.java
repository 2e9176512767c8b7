/*
 * Runs a DAT refresh as an RxJava chain inside WorkManager. A source built by DatAgentSubscriber
 * feeds DatTypeRouter, LogResultMapper turns the routed value into the work Result, and
 * ErrorResultMapper turns any error into a Result instead. Each stage receives this worker, so it
 * can reach the worker's input data and context.
 */
package com.valsaro.mivafen;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.auth.carrier.DatAgentSubscriber;
import app.auth.carrier.DatTypeRouter;
import app.auth.carrier.ErrorResultMapper;
import app.auth.carrier.LogResultMapper;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RefreshDatRxWorker extends RxWorker {

    public RefreshDatRxWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // The seed success value is ignored, and flatMap only defers building the real chain until
        // WorkManager subscribes.
        return Single.just(Result.success()).flatMap(
                new Function() {
                    @Override
                    public Object apply(Object o) {
                        Result result1 = (Result) o;
                        return Single.create(new DatAgentSubscriber(RefreshDatRxWorker.this))
                                .flatMap(new DatTypeRouter(RefreshDatRxWorker.this))
                                .map(new LogResultMapper(RefreshDatRxWorker.this))
                                .onErrorReturn(new ErrorResultMapper(RefreshDatRxWorker.this));
                    }
                }
        );
    }

    @NonNull
    @Override
    public Scheduler getBackgroundScheduler() {
        timber.log.Timber.d("RefreshDatWorker: getBackgroundScheduler Called");
        // The chain is subscribed on a scheduler that wraps the executor WorkManager supplies to
        // this worker.
        return Schedulers.from(getBackgroundExecutor());
    }
}
