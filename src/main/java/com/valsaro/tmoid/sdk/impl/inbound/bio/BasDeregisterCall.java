/*
 * Runs a biometric deregistration as an SdkCallable and completes the call with its result through
 * finish.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class BasDeregisterCall extends SdkCallable<String> {
    Activity starterActivity;
    @Inject
    RxUtils rxUtils;

    public BasDeregisterCall(Activity starterActivity) {
        // Injection comes first because run uses the injected rxUtils.
        Injection.instance().getComponent().inject(this);
        this.starterActivity = starterActivity;
    }

    @Override
    public void run() {
        // The task runs on the network scheduler and its result is delivered on the main thread.
        BasDeregisterTask basDeregisterTask = new BasDeregisterTask(starterActivity);
         basDeregisterTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable thtow) throws Exception {
                        // Any thrown error is wrapped in AgentException and passed on as an error
                        // response, so finish is reached on success and failure alike.
                        return RunnerResponse.error(new AgentException(thtow));
                    }
                })
                 .subscribe(new ConsumerCallback<RunnerResponse<String>>() {
                     @Override
                     public void accept(RunnerResponse<String> r) throws Exception {
                         // Completes this call with the task's response, whether success or error.
                         finish(r);
                     }
                 });

    }
}
