package com.valsaro.tmoid.sdk.impl.store.jedux;

import android.util.Log;

/**
 * Middleware that logs each action before it goes on, and the state it leaves.
 */
public class Logger<A, S> implements Store.Middleware<A, S> {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    @Override
    public void dispatch(Store<A, S> store, A action, Store.NextDispatcher<A> next) {
        Log.d(tag, "--> " + action);
        next.dispatch(action);
        Log.d(tag, "<-- " + store.getState());
    }
}
