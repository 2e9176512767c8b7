/*
 * Runs the same HTTP request flow as NetworkCallable, with the option to send the request over a
 * chosen Android Network. When lteNetwork is set, call() replaces the connection from NetworkUtils
 * with one opened through that Network before prepare() and connect(). Only a 200 status counts as
 * success, and no response headers are passed on. Only AgentException and IOException become error
 * responses here, so other runtime exceptions propagate out of call() after the connection is
 * closed.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import timber.log.Timber;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Network;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import io.reactivex.Observable;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public abstract class NetworkCallableLte<T> extends AbstractNetworkCallable implements Callable {

    @Inject
    Context context;

    @Inject
    ShapeUtil shapeUtil;
    @Inject
    IAMHttpUtils iamHttpUtils;
    @Inject
    NetworkUtils networkUtils;


    /**
     * Timeouts in milliseconds: 15 seconds to connect, 10 seconds per read.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 10000;
    /**
     * Stays 0 until a call() reads a status.
     */
    private int responseCode = 0;
    private static int DEFAULT_POOL_SIZE = 65536;

    /**
     * Set by a subclass before call(); when null, requests take the connection from NetworkUtils.
     */
    protected Network lteNetwork;

    protected void postStream(OutputStream stream) throws AgentException {
        Timber.e("default implementation does nothing!");
    }

    protected void prepare(HttpURLConnection connection) throws AgentException {
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
    }

    /**
     * Buffers the full body in 4096-byte chunks and closes the input stream even when a read
     * fails.
     */
    protected byte[] getDataBytes(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(DEFAULT_POOL_SIZE);
        InputStream in = connection.getInputStream();
        try {
            if (in == null) {
                throw new IOException("null InputStream");
            }

            int size;
            byte[] buffer = new byte[4096];
            while ((size = in.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, size);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (in != null) {
                in.close();
            }
            byteArrayOutputStream.close();
        }
    }

    /**
     * Lines are concatenated without newlines; a null stream yields "".
     */
    String getBody(InputStream errorStream) {
        StringBuilder body = new StringBuilder();
        BufferedReader br;
        String line;
        if (errorStream != null) {
            try {
                br = new BufferedReader(new InputStreamReader(errorStream));
                while ((line = br.readLine()) != null)
                    body.append(line);
            } catch (Exception e) {
                Timber.e(e, "Exception whilst reading body ");
            }
        }
        return body.toString();
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Network.openConnection() binds the connection to that network and needs API 21; the cast
     * holds only for http or https URLs.
     */
    @TargetApi(21)
    public HttpURLConnection openConnectionLteNetwork(
            String spec,
            Network network) throws IOException {
        Timber.d("Open LTE connection to: " + spec);
        URL url = new URL(spec);
        return (HttpURLConnection)network.openConnection(url);
    }

    @Override
    public RunnerResponse<T> call() {
        // Left unassigned because every path below either assigns it or throws.
        RunnerResponse<T> agentResponse;
        String url = getUrl();
        HttpURLConnection connection = null;
        try {
            // This connection is never connected when lteNetwork is set, since it is replaced
            // before connect().
            connection = networkUtils.openConnection(url);
            // Route the request over the LTE network when one is set
            if (lteNetwork != null) {
                connection = openConnectionLteNetwork(url, lteNetwork);
            }
            prepare(connection);
            iamHttpUtils.log(connection);

            connection.connect();

            if (connection.getDoOutput()) {
                try (OutputStream postStream = new BufferedOutputStream(connection.getOutputStream())) {
                    postStream(postStream);
                }
            }

            responseCode = connection.getResponseCode();
            iamHttpUtils.logResponse(connection);
            // Unlike NetworkCallable, 203 and every other status lead to BadHttpResponseException.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                T data = getData(connection);
                agentResponse = RunnerResponse.success(data);

            } else {
                throw new BadHttpResponseException(getBody(connection.getErrorStream()), responseCode);
            }
        } catch (AgentException e1) {
            agentResponse = RunnerResponse.error(e1);
        } catch (IOException e2) {
            // Only IOExceptions are logged; AgentExceptions above become error responses without
            // logging.
            Timber.e(e2, "Server error: %s", e2.getMessage());
            agentResponse = RunnerResponse.error(new AuthenticationException(e2));
        } finally {
            // Runs even when a runtime exception escapes call(), and also when connection is still
            // null.
            closeStreamsAndDisconnect(connection);
        }
        return agentResponse;
    }

    public Observable<RunnerResponse<T>> createRunnerResponseObservable() {
        // Each subscription runs call() again, opening a new connection.
        return Observable.fromCallable(this);
    }

    /**
     * Called only after a 200 status, with the connection still open.
     */
    protected abstract T getData(HttpURLConnection connection) throws IOException;

    protected abstract String getUrl();

}
