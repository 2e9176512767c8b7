package com.valsaro.tmoid.sdk;

/**
 * A running SDK call, as each Agent method returns it.
 */
public interface AsyncCall {

    void cancel();

    boolean isCancelled();
}
