package com.telleria.circlehome.net.utils;

import okhttp3.OkHttpClient;

/** The base OkHttp client settings every Circle server client starts from. */
public final class HttpClientFactory {

    private static final OkHttpClient BASE = new OkHttpClient();

    private HttpClientFactory() {
    }

    /** A builder sharing the base client's connection pool and dispatcher. */
    public static OkHttpClient.Builder getBaseOkHttpClientBuilder() {
        return BASE.newBuilder();
    }
}
