/*
 * Runs one HTTP request as a Callable and turns its outcome into a RunnerResponse rather than
 * letting checked or runtime exceptions escape. call() opens a connection through NetworkUtils,
 * applies prepare(), connects, lets a subclass write a request body through postStream() when
 * output is enabled, then reads the status. A 200 or 203 status hands the connection to the
 * subclass's getData(), and any other status becomes a BadHttpResponseException carrying the error
 * body. After a success the response headers go to the APIGuard of the AgentService instance when
 * one exists. The status is kept per instance in responseCode for getResponseCode().
 */
package com.valsaro.tmoid.sdk.impl.rest;

import timber.log.Timber;

import android.content.Context;

import com.talradex.AGResponse;
import com.talradex.APIGuard;
import com.talradex.NotReadyException;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public abstract class NetworkCallable<T> extends AbstractNetworkCallable implements Callable {

    @Inject
    protected Context context;

    @Inject
    ShapeUtil shapeUtil;
    @Inject
    IAMHttpUtils iamHttpUtils;
    @Inject
    NetworkUtils networkUtils;


    /**
     * Timeouts in milliseconds, 15 seconds to connect and 10 seconds per read, applied in
     * prepare().
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 10000;
    /**
     * Holds the status of the latest call() that got as far as reading one; it stays 0 until then.
     */
    private int responseCode = 0;
    /**
     * Initial capacity in bytes of the buffer in getDataBytes(); a larger body still fits because
     * the buffer grows.
     */
    private static int DEFAULT_POOL_SIZE = 65536;

    /**
     * call() invokes this only when getDoOutput() is true, passing a buffered stream that it
     * closes, and so flushes, after this returns.
     */
    protected void postStream(OutputStream stream) throws AgentException {
        Timber.e("default implementation does nothing!");
    }

    /**
     * Runs before connect(), so an override that sets the method, headers or doOutput must do it
     * here; an override that skips super loses both timeouts.
     */
    protected void prepare(HttpURLConnection connection) throws AgentException {
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
    }

    /**
     * Reads the whole body into memory in 4096-byte chunks, so a 10000-byte body takes reads of
     * 4096, 4096 and 1808 bytes before -1 ends the loop.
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
     * Joins the lines without separators, so "a\nb" becomes "ab"; a null stream gives "", and a
     * read failure returns whatever was read before it.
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

    @Override
    public RunnerResponse<T> call() {
        RunnerResponse<T> agentResponse = null;
        String url = getUrl();
        HttpURLConnection connection = null;
        try {
            // prepare() and the request log must both happen before connect(), because connection
            // settings are fixed once connected.
            connection = networkUtils.openConnection(url);
            prepare(connection);
            iamHttpUtils.log(connection);

            connection.connect();

            if (connection.getDoOutput()) {
                try (OutputStream postStream = new BufferedOutputStream(connection.getOutputStream())) {
                    postStream(postStream);
                }
            }

            // Reading the status comes after the body is written and closed, since
            // getResponseCode() completes the request.
            responseCode = connection.getResponseCode();
            iamHttpUtils.logResponse(connection);
            // Both 200 and 203 count as success here.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NOT_AUTHORITATIVE) {
                T data = getData(connection);
                agentResponse = RunnerResponse.success(data);
                Timber.d("Server Success Response: %s", "Server Success");

                // Pass the first value of each response header to APIGuard
                if (AgentService.getInstance() != null) {
                    APIGuard apiGuard = AgentService.getInstance().getApiGuard();
                    Map<String, String> headers = new HashMap<>();
                    for (Map.Entry<String, List<String>> entry :
                            connection.getHeaderFields().entrySet()) {
                        // Only the first value of each header is kept, so repeated headers lose
                        // their later values.
                        headers.put(entry.getKey(), entry.getValue().get(0));
                    }
                    AGResponse response = new AGResponse.Builder().headers(headers).build();
                    try {
                        // A NotReadyException is only logged, so the success response built above
                        // still stands.
                        apiGuard.parseResponse(response);
                    } catch (NotReadyException e) {
                        Timber.e(e.getMessage());
                    }
                }
            } else {
                // Thrown inside the try so that one of the handlers below turns it into an error
                // response.
                throw new BadHttpResponseException(getBody(connection.getErrorStream()), responseCode);
            }
        } catch (AgentException e1) {
            Timber.e(e1, "Agent Exception Server error: %s", e1.getMessage());
            agentResponse = RunnerResponse.error(e1);
            Timber.e(e1, "Server Response error: %s", agentResponse.getError().getMessage());
        } catch (IOException e2) {
            Timber.e(e2, "IOException Server error: %s", e2.getMessage());
            agentResponse = RunnerResponse.error(new AuthenticationException(e2));
            Timber.e(e2, "Server error: %s", agentResponse.getError().getMessage());
        } catch (Exception e) {
            Timber.e(e, "Exception Server error: %s", e.getMessage());
            agentResponse = RunnerResponse.error(new AuthenticationException(e));
            Timber.e(e, "Server Response error: %s", agentResponse.getError().getMessage());
        } finally {
            // Runs on every path, including when openConnection() threw and connection is still
            // null.
            closeStreamsAndDisconnect(connection);
        }
        return agentResponse;
    }

    /**
     * The request is deferred until subscription, and each subscription runs call() again and
     * overwrites responseCode.
     */
    public Observable<RunnerResponse<T>> createRunnerResponseObservable() {
        return Observable.fromCallable(this);
    }

    /**
     * Called only for a 200 or 203 status; subclasses can build their result from getDataBytes().
     */
    protected abstract T getData(HttpURLConnection connection) throws IOException;

    protected abstract String getUrl();

}
