package com.valsaro.tmoid.sdk.impl.async;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/*
the implementation of observable containing the result of async call, whatever it is
 */
public abstract class RunnerCallable<T> implements Callable<RunnerResponse<T>> {

    public Observable<RunnerResponse<T>> createRunnerResponseObservable(){
        return Observable.fromCallable(this);
    }

    @Override
    public abstract RunnerResponse<T> call();
}
