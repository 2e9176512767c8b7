package connection.core;

import connection.core.backoff.RetryBackoff;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base for callable jobs. Timeouts are in milliseconds (30000 is 30 s). responseCode stays -1
 * until a response arrives. The backoff starts with 0 retries.
 */
public abstract class HttpRequest<T> implements Callable {

    /**
     * The number of attempts
     */
    public int attempts = 0;

    /**
     * The number of retries
     */
    public int maxRetries = 3;

    /**
     * The connection timeout
     */
    public int connectTimeout = 30000;

    /**
     * The read timeout
     */
    public int readTimeout = 30000;

    /**
     * The method
     */
    public String method = "GET";

    /**
     * The worker
     */
    public Thread worker = null;

    /**
     * The response code
     */
    public int responseCode = -1;

    /**
     * The headers
     */
    public Map<String, String> headers = new HashMap<>();


    /**
     * The backoff
     */
    public RetryBackoff backoff = new RetryBackoff(0, .5);
}
