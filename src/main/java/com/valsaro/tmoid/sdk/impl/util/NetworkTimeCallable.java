/*
 * Fetches the current time once from an NTP server through SntpClient and wraps it in a
 * RunnerResponse, exposed either as a Callable or as an RxJava Observable that runs it on each
 * subscription.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class NetworkTimeCallable<T> implements Callable {

    @Override
    public RunnerResponse<T> call() throws AgentException {
        final SntpClient client = new SntpClient();
        client.requestTime("time.google.com", 5000);
        long timeNow = client.getNtpTime();
        RunnerResponse<T> response = timeNow>0? RunnerResponse.success((T) Long.valueOf(timeNow)):null;
        Timber.d("Network Time getNetwork - timeNow %s", timeNow);
        return response;
    }

    public Observable<RunnerResponse<T>> createRunnerResponseObservable() {
        return Observable.fromCallable(this);
    }
}
