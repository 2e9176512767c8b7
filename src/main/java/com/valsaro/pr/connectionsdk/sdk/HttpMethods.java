package com.valsaro.pr.connectionsdk.sdk;

/**
 * The request methods that callers hand to NetworkCallable.setRequestMethod.
 */
public final class HttpMethods {
    public static final String GET = "GET";
    public static final String POST = "POST";

    private HttpMethods() {
    }
}
