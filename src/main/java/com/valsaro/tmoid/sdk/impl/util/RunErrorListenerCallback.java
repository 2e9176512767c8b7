/*
 * Wraps an onError call and its exception as a Runnable to run later.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ErrorListener;

import dagger.internal.Preconditions;

public class RunErrorListenerCallback implements Runnable{

    ErrorListener errorListener;
    AgentException exception;


    public RunErrorListenerCallback(ErrorListener errorListener, AgentException exception) {
        super();
        // A null listener fails here at construction; the exception may be null and is passed on
        // as is.
        Preconditions.checkNotNull(errorListener);
        this.errorListener = errorListener;
        this.exception = exception;
    }

    @Override
    public void run() {
        errorListener.onError(exception);
    }
}
