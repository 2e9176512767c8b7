package com.valsaro.tmoid.sdk.impl.rest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Common base of the SDK's HTTP calls, over the default network (NetworkCallable) or a given
 * LTE network (NetworkCallableLte).
 */
public abstract class AbstractNetworkCallable {

    /**
     * Closes what the call left open of the answer and releases the connection; a null
     * connection (it failed to open) is ignored.
     */
    protected void closeStreamsAndDisconnect(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        InputStream errorStream = connection.getErrorStream();
        if (errorStream != null) {
            try {
                errorStream.close();
            } catch (IOException ignored) {
                // the connection is released below either way
            }
        }
        connection.disconnect();
    }
}
