package com.valsaro.tmoid.sdk.impl.store;

import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * A reducer made of child reducers: each action runs through all of them in order, each taking
 * the state the one before it returned.
 */
public class CombinedReducers<A, S> implements Store.Reducer<A, S> {

    private final List<Store.Reducer<A, S>> reducers;

    public CombinedReducers(List<? extends Store.Reducer<A, S>> reducers) {
        this.reducers = new ArrayList<>(reducers);
    }

    @Override
    public S reduce(A action, S state) {
        for (Store.Reducer<A, S> reducer : reducers) {
            state = reducer.reduce(action, state);
        }
        return state;
    }
}
