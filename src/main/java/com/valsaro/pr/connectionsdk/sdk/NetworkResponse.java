/*
 * Holds the outcome of one request: either a result or a ConnectionSdkException, chosen by the two
 * static factories. The caller sets the response headers and HTTP status afterwards. A terminated
 * flag, set by the retry loop, turns any response into a non-success.
 */
package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;

import java.util.List;
import java.util.Map;

public class NetworkResponse<T>
{
    final T result;

    final ConnectionSdkException error;

    private boolean terminated = false;
    private Map<String,List<String>> headers;
    /**
     * Stays 0 unless setHttpReturnCode is called.
     */
    private int httpReturnCode = 0;

    /**
     * Creates a response with result
     *
     * @param result
     */
    private NetworkResponse(T result)
    {
        this.result = result;
        this.error = null;
        Logger2.debug("got result: " + (result == null ? "null" : result.toString()));
    }

    /**
     * Creates an error response
     *
     * @param error
     */
    private NetworkResponse(ConnectionSdkException error)
    {
        this.result = null;
        this.error = error;

        if (error != null)
        {
            Logger2.warn("got error: "+ error);
        }
    }

    public static <T> NetworkResponse<T> error(ConnectionSdkException error)
    {
        return new NetworkResponse<T>(error);
    }

    public static <T> NetworkResponse<T> success(T result)
    {
        return new NetworkResponse<T>(result);
    }

    public ConnectionSdkException getError()
    {
        return error;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public int getHttpReturnCode() {
        return httpReturnCode;
    }

    public T getResult()
    {
        return result;
    }

    public boolean isSuccess()
    {
        // A success created with a null result still counts as success; only an error or
        // termination makes this false.
        return error == null && !terminated;
    }

    public boolean isTerminated()
    {
        return terminated;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setHttpReturnCode(int httpReturnCode) {
        this.httpReturnCode = httpReturnCode;
    }

    /**
     * Protected, so only this class, subclasses and the same package, such as the retry loop, can
     * mark a response terminated.
     */
    protected void setTerminated()
    {
        terminated = true;
    }
}
