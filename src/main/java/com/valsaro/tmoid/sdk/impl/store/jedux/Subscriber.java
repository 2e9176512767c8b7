package com.valsaro.tmoid.sdk.impl.store.jedux;

/**
 * Told by the {@link Store} after each dispatched action.
 */
public interface Subscriber {

    void onStateChanged();
}
