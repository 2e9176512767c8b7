package com.valsaro.tmoid.sdk.impl.async;

import io.reactivex.e_2;

import java.util.concurrent.Callable;

/*
the implementation of observable containing the result of async call, whatever it is
 */
public abstract class RunnerCallable<T> implements Callable<RunnerResponse<T>> {

    public e_2<RunnerResponse<T>> createRunnerResponseObservable(){
        return e_2.b(this);
    }

    @Override
    public abstract RunnerResponse<T> call();
}
