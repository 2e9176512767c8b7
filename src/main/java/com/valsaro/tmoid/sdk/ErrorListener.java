package com.valsaro.tmoid.sdk;

/**
 * Receives the failure of an Agent call.
 */
public interface ErrorListener {

    void onError(AgentException e);
}
