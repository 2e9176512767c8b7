/*
 * Specializes NetworkCallable for text responses by decoding the response bytes as UTF-8 into a
 * String.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class StringNetworkCallable extends NetworkCallable<String> {

    @Override
    protected String getData(HttpURLConnection connection) throws IOException {
        byte[] data = super.getDataBytes(connection);

        return new String(data, "UTF-8");
    }
}
