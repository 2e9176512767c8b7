package com.valsaro.tmoid.sdk.impl.rest;

/**
 * Common base of the SDK's HTTP calls, over the default network (NetworkCallable) or a given
 * LTE network (NetworkCallableLte).
 */
public abstract class AbstractNetworkCallable {
}
