/*
 * Runs one HTTP request over HttpURLConnection and retries it. call() loops over executeRequest(),
 * which opens the connection and lets prepare() set the method, timeouts, headers and body mode.
 * It then writes the payload through postStream(), hands a 200–300 status to the subclass's
 * getData(), and wraps the outcome in a NetworkResponse. The setters must run before call(), since
 * prepare() reads the fields at each attempt. With ConnectionSdk debug on, each attempt is
 * recorded in a Transaction and stored in the finally block. terminate() uses the recorded
 * thread's monitor to end a backoff wait early.
 */
package com.valsaro.pr.connectionsdk.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.exception.BadHttpResponseException;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import connection.core.backoff.RetryBackoff;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.eventcollector.EventCollector;

import io.reactivex.Observable;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Base class for network requests made with a HttpURLConnection.
 *
 * @param <T> - type of the parsed response
 *
 */
public abstract class NetworkCallable<T> implements Callable<NetworkResponse<T>>{
    private static final String TAG = "NetworkCallable";
    /**
     * Sized in bytes: 65536 is the initial capacity of the download buffer in getDataBytes, and a
     * quarter of it, 16384, is the upload buffer in executeRequest.
     */
    private static int bufferSize = 65536;
    private static final int[] emptyIntArray = new int[0];
    private static Random random = null;
    private static int injectErrorPercentage = 50;

    protected String payload;
    protected String url;

    /**
     * Not reset between attempts, so it holds the last status read by any attempt of this
     * instance; it stays 0 until a status is read.
     */
    private int responseCode = 0;
    /**
     * Overwritten at the start of call() by the backoff's retry count.
     */
    private int numberOfRetries = 3;
    /**
     * Both timeouts are in milliseconds, 30 s each, and prepare() applies them to every attempt.
     */
    private int connectTimeout = 30 * 1000;
    private int readTimeout = 30 * 1000;
    protected String requestMethod = "GET";
    /**
     * Thread running call(); its monitor is the one call() waits on and terminate() notifies.
     */
    private Thread thread = null;

    /**
     * Set by terminate(); call() checks it only after a backoff wait.
     */
    private boolean terminated = false;
    /**
     * Created per attempt only when ConnectionSdk debug is on; getJson fills its response
     * directly.
     */
    protected Transaction transaction = null;

    /**
     * -1 means a fixed-length upload with Content-Length; any other value is passed to
     * setChunkedStreamingMode.
     */
    private int chunkSize = -1;

    private Map<String, String> headers = new HashMap<>();

    /**
     * Supplies both the retry count and the wait before each retry; replace it with setBackoff.
     */
    private RetryBackoff backoff = new RetryBackoff(0, .5);

    private String getUrl() {
        return url;
    }

    /**
     * Returns the body with line breaks dropped, since readLine strips them and nothing is added
     * between lines; a null stream or a read failure yields only the text read so far.
     */
    private String readStream(InputStream responseIS) {
        StringBuffer sb = new StringBuffer();
        if (responseIS != null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(responseIS));
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                Logger2.warn("Exception whilst reading body " + e);
            }
        }
        String retValue = sb.toString();
        return retValue;
    }

    /**
     * Resolves the host through DNS, which blocks, and logs each address; a null or unresolvable
     * host produces a single warning instead.
     */
    private void logHostAddresses(String host) {
        String logMsg = "CSDK was given a null host name.";
        if (host != null) {
            try {
                InetAddress[] netAddr = InetAddress.getAllByName(host);
                if (netAddr != null) {
                    for (InetAddress a : netAddr) {
                        Logger2.debug(String.format("Address for host: %s IP %s", host, a.getHostAddress()));
                    }
                }
                // Clearing the message means a successful lookup logs no warning.
                logMsg = null;
            } catch (UnknownHostException unknownHostException) {
                logMsg = "CSDK was given a host that does not resolve: " + host;
            }
        }
        if (logMsg != null) {
            Logger2.warn(logMsg);
        }
    }

    private String getPayload() {
        return payload;
    }

    /**
     * Only the host part of the URL is looked up; a null URL is warned about without a lookup.
     */
    private void logHost(String url) {
        String host = null;
        if (url != null) {
            Uri mUri = Uri.parse(url);
            host = mUri.getHost();
            logHostAddresses(host);
        } else {
            Logger2.warn("CSDK was given a null url.");
        }
    }

    private URL buildUrl(String path) throws MalformedURLException, NullPointerException {
        Uri uri = Uri.parse(path);
        Set<String> queryParams = uri.getQueryParameterNames();
        URL url = null;

        if (queryParams != null && queryParams.size() > 0) {
            // Rebuild the URL with its query parameters sorted by name
            Uri.Builder ub = Uri.EMPTY.buildUpon();
            ub.scheme(uri.getScheme());
            ub.authority(uri.getAuthority());
            List<String> pathSegments = uri.getPathSegments();
            for (String pathSegment : pathSegments) {
                ub.appendPath(pathSegment);
            }

            // Sorting the names alone is enough because getQueryParameter returns only the first
            // value for a name, so a repeated name keeps one value.
            Object[] arr = queryParams.toArray();
            Arrays.sort(arr);

            for (Object qp : arr) {
                String sqp = (String) qp;
                ub.appendQueryParameter(sqp, uri.getQueryParameter(sqp));
            }
            url = new URL(ub.toString());
        } else {
            url = new URL(uri.toString());
        }
        return url;
    }

    private Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Stores the normalized URL back into url, so later logs and retries use the sorted form.
     */
    private HttpURLConnection openConnection(String fullUrl) throws IOException {
        URL url = buildUrl(fullUrl);
        Logger2.debug("Open connection to: " + url.toString());
        this.url = url.toString();

        // NO_PROXY makes the request bypass any system proxy.
        return (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
    }

    /**
     * Logs the detailed state of every network the ConnectivityManager knows; does nothing without
     * an SDK context.
     */
    private void logNetworkInfo() {
        if (ConnectionSdk.getContext() != null) {
            ConnectivityManager cm = (ConnectivityManager) ConnectionSdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network networks[] = cm.getAllNetworks();
                for (Network ntwk : networks) {
                    NetworkInfo ni = cm.getNetworkInfo(ntwk);
                    if (ni != null) {
                        NetworkInfo.DetailedState det = ni.getDetailedState();
                        Logger2.debug("Network: %s state: %s", ni.getSubtypeName(), det.toString());
                    }
                }
            }
        }
    }
    /**
     * One attempt. Statuses 200 through 300 inclusive give a success response, and 301–399 give a
     * Redirected error. Any other status, and any exception inside the try, becomes an error
     * response carrying a ConnectionSdkException.
     */
    private NetworkResponse<T> executeRequest() {
        HttpURLConnection conn = null;
        NetworkResponse<T> result = null;

        transaction = (ConnectionSdk.getDebug() == true) ? new Transaction() : null;

        Object results = null;
        // responseTime starts equal to startTime and is updated only after the response is read,
        // so a failure before that reports a request_time near 0 in the error data.
        long startTime = System.currentTimeMillis();
        long responseTime = System.currentTimeMillis();

        String urlStr = getUrl();
        try {
            if (EventCollector.getDebug() == true) {
                logHost(urlStr);
                logNetworkInfo();
            }
            // prepare must run before connect(), because the method, headers and streaming mode
            // can't be changed once the connection is open.
            conn = openConnection(urlStr);
            prepare(conn);

            if (transaction != null) {
                transaction.setRequest(urlStr);
                transaction.setRequestType(conn.getRequestMethod());
            }

            if (ConnectionSdk.getDebug() == true) {
                Map<String, List<String>> headers = conn.getRequestProperties();
                for (String key : headers.keySet()) {
                    Logger2.debug(String.format("Request Header: %s Value: %s", key, headers.get(key)));
                }
            }

            if (ConnectionSdk.getDebug() == true) {
                Logger2.debug(String.format("Send Request %s", url));
            }

            // Times are measured from startTime: connectTime up to connect(), postTime through
            // getResponseCode(), and time after the debug header dump.
            conn.connect();
            long connectTime = System.currentTimeMillis() - startTime;

            if (conn.getDoOutput() == true) {
                // The payload is written before getResponseCode(), the call that completes the
                // request and reads the status line.
                OutputStream out = new BufferedOutputStream(conn.getOutputStream(), bufferSize / 4);
                postStream(out, transaction);

                responseCode = conn.getResponseCode();
                out.close();
            } else {
                responseCode = conn.getResponseCode();
            }

            long postTime = System.currentTimeMillis() - startTime;

            callSummary(conn);

            if (ConnectionSdk.getDebug() == true) {
                StringBuilder sb = new StringBuilder();

                Map<String, List<String>> headers = conn.getHeaderFields();

                for (String key : headers.keySet()) {
                    String value = headers.get(key).toString();
                    sb.append(String.format("Response Header: %s Value: %s\n", key, value));
                }

                String response = conn.getResponseMessage();
                if (response != null) {
                    sb.append("\nResponse Body: " + response);

                }

                Logger2.debug(sb.toString());
            }

            responseTime = System.currentTimeMillis();

            if (transaction != null) {
                transaction.setStatusCode(responseCode);
                transaction.setReqTime(responseTime - startTime);
            }
            long time = responseTime - startTime;
            // Attempts taking more than 60 s are reported as an error event even when they
            // succeed.
            if (time > 60000L) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("http_response_code", responseCode);
                data.put("error_msg", "Request took too long to return.");
                data.put("url", urlStr);
                data.put("request_time", time);
                data.put("content-length", conn.getContentLength());
                EventCollector.logErrorToFireStore(this.getClass().getSimpleName(), data);
            }
            Logger2.debug(String.format("CallTiming: %s\nStatus: %d Connect: %d Post: %d Response: %dms", url, responseCode, connectTime, postTime, time));
            // Worked cases: 200 and 300 go to getData; 302 returns the Redirected error; 404 or
            // 500 throws with the error stream text and is caught below.
            if (!((responseCode < 200) || (responseCode > 300))) {
                results = getData(conn);
                boolean debug = ConnectionSdk.getDebug();
                if (debug == true) {
                    // getJson may already have stored the parsed element, so only an empty
                    // response is filled here; types other than Bitmap, String and JsonElement are
                    // stored as their toString().
                    if ((transaction != null) && (transaction.getResponse() == null)) {
                        if ((results instanceof Bitmap) || (results instanceof String) || (results instanceof JsonElement)) {
                            transaction.setResponse(results);
                        } else {
                            transaction.setResponse(results.toString());
                        }
                    }
                }
                // The cast is unchecked; results comes from getData, which is declared to return
                // T.
                result = NetworkResponse.success((T) results);
                result.setHeaders(conn.getHeaderFields());
                result.setHttpReturnCode(responseCode);
            } else if ((responseCode >= 300) && (responseCode < 400)) {
                result = NetworkResponse.error(new ConnectionSdkException("Redirected"));
                result.setHeaders(conn.getHeaderFields());
                result.setHttpReturnCode(responseCode);
            } else {
                // Passes the error body text and the status to the exception, which the catch
                // block below turns into the error response.
                throw new BadHttpResponseException(readStream(conn.getErrorStream()), responseCode);
            }
        } catch (Exception e) {
            Logger2.debug(e);

            if (e.getMessage() != null) {
                Logger2.warn(String.format("Server error: %s HTTP Response Code: %d\n%s", e.getMessage(), responseCode, url));
                Logger2.error(String.format("Server error: %s HTTP Response Code: %d\n%s", e.getMessage(), responseCode, url));
            } else {
                Logger2.warn(String.format("Server error: %s HTTP Response Code: %d\n%s", e.toString(), responseCode, url));
                Logger2.error(String.format("Server error: %s HTTP Response Code: %d\n%s", e.toString(), responseCode, url));
            }
            // Every failed attempt is reported as an error event, with the same fields as the
            // slow-request event above.
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("http_response_code", responseCode);
            data.put("error_msg", e.getMessage() != null ? e.getMessage() : "No error message provided.");
            data.put("url", urlStr);
            data.put("request_time", responseTime - startTime);
            if (conn != null) {
                data.put("content-length", conn.getContentLength());
            }
            EventCollector.logErrorToFireStore(this.getClass().getSimpleName(), data);

            if (transaction != null) {
                transaction.setReqTime(System.currentTimeMillis() - startTime);
                if (responseCode == -1 || responseCode == 0) {
                    // No status was obtained: the status stays the -1 that marks "no code".
                    transaction.setStatusCode(-1);
                }
                String resp;

                if (e.getMessage() != null) {
                    resp = e.getMessage() + " >> " + ((results != null) ? results.toString() : "No valid return");
                } else {
                    resp = "IO Exception";
                }
                transaction.setResponse(resp);
            }

            // Exceptions already of the SDK type pass through unchanged; others are wrapped so
            // callers see one error type.
            ConnectionSdkException ex = (e instanceof ConnectionSdkException) ? (ConnectionSdkException) e : new ConnectionSdkException(e);
            result = NetworkResponse.error(ex);
            result.setHttpReturnCode(responseCode);
            callSummary(conn);
        } finally {
            try {
                // Storing the transaction and disconnecting run on success and failure alike; an
                // exception here is only logged so it can't replace the result.
                if (transaction != null) {
                    TransactionRepository.addTransaction(transaction);
                }

                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                Logger2.debug(e);
            }
        }
        return (result);

    }

    /**
     * Get the error injection percentage
     *
     * @return
     */
    public static int getInjectErrorPercentage() {
        return injectErrorPercentage;
    }

    public static void setInjectErrorPercentage(int injectErrorPercentage) {
    }

    /**
     * Null keys or values are rejected with a warning; the map is recreated if it is missing.
     */
    public void addHeader(String key, String value) {
        if ((key != null) && (value != null)) {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            headers.put(key, value);
        } else {
            Logger2.warn("Trying to set null headers.");
        }
    }

    /**
     *  Wraps this callable in a reactive source.
     *
     * @return
     */
    public Observable<NetworkResponse<T>> asObservable() {
        // Each subscription invokes call() once, including all its retries and waits, on the
        // thread where subscription happens.
        return Observable.fromCallable(this);
    }

    /**
     * Runs the request, retrying with backoff until it succeeds or the retries are used up
     *
     * @return
     */
    @Override
    public NetworkResponse<T> call() {
        // Total attempts equal the backoff's retry count, with at least one. With 3 retries,
        // attempts run at retry 0, 1 and 2, with a wait before the second and third; after the
        // third failure retry becomes 3 and the loop ends without waiting. Success, a lost network
        // or termination stops early, and the last attempt's response is returned.
        thread = Thread.currentThread();
        numberOfRetries = backoff.getRetries();
        NetworkResponse<T> result = null;
        int retry = 0;

        do {
            result = executeRequest();
            if (result != null && result.isSuccess()) {
                break;
            }

            // With zero retries this ends after the single attempt.
            if (retry >= numberOfRetries) {
                break;
            }

            // No retry happens while the device reports no network, so the failed response is
            // returned at once.
            if (!EventCollector.isNetworkConnected()) {
                Logger2.debug("Network is not connected.");
                break;
            }
            retry++;
            long backTime = backoff.nextBackoffInMills();

            if (ConnectionSdk.getDebug() == true) {
                Logger2.debug(String.format("Retry %s backTime: %d", getUrl(), backTime));
            }

            // No wait follows the final increment, since the loop is about to end.
            if (retry < numberOfRetries) {
                try {
                    // thread is the current thread here, so this wait and terminate()'s notify
                    // share one monitor; a notify ends the wait before backTime ms pass.
                    synchronized (thread) {
                        Thread.currentThread().wait(backTime);

                        if (terminated == true) {
                            // Marks the failed response terminated; isSuccess already returns
                            // false for it, and isTerminated lets the caller tell it apart.
                            result.setTerminated();
                            break;

                        }

                    }
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the loop carries on with the next
                    // attempt.
                    Logger2.debug(e);
                }
            }

        } while (retry < numberOfRetries);

        return result;

    }

    /**
     * Hook called after each status is read and again on failure, when the connection may be null;
     * does nothing here.
     */
    protected void callSummary(HttpURLConnection conn) {
    }

    /**
     * Get the current chunk size for setting upload in chunks
     *
     * @return
     */
    public int getChunkSize() {
        return chunkSize;
    }

    /**
     * Abstract method to fetch the data from the HTTP connection
     *
     * @return
     * @throws IOException
     */
    protected abstract T getData(HttpURLConnection connection) throws IOException;

    /**
     * Try to return the data as if it is a byte array
     *
     * @param connection
     * @return
     * @throws IOException
     */
    protected byte[] getDataBytes(HttpURLConnection connection) throws IOException {
        // Reads the whole body into memory in 4096-byte reads; the stream is closed even when
        // reading fails.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bufferSize);
        InputStream is = connection.getInputStream(); // this will throw an exception on failure and not continue here.
        try {
            if (is == null) {
                throw new IOException("Null InputStream");
            }

            byte[] buf = new byte[4096];
            for (; ; ) {
                int nread = is.read(buf);
                if (nread == -1) {
                    break;
                }
                outputStream.write(buf, 0, nread);
            }

        } finally {
            if (is != null) {
                is.close();
            }
            outputStream.close();
        }
        return outputStream.toByteArray();
    }

    /**
     * Return with JSON object, pulling from the stream as if it is as stream of JSON
     *
     * @param connection
     * @return
     * @throws IOException
     */
    protected JsonElement getJson(HttpURLConnection connection) throws IOException {
        // Parses the complete body, and records the element in the transaction so executeRequest
        // keeps it instead of a toString() copy.
        byte[] bytes = getDataBytes(connection);
        JsonElement element = ConnectionSdkUtils.parseJsonFromByteArray(bytes);

        if (ConnectionSdk.getDebug() == true) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(element);
            Logger2.debug("Response Json : " + json);
        }
        if ((transaction != null) && (element != null)) {
            transaction.setResponse(element);
        }

        return element;
    }

    /**
     * Writes the payload with the platform default charset, matching the Content-Length computed
     * in prepare(); closing the writer also closes the connection's output stream.
     */
    protected void postStream(OutputStream os, Transaction transaction) throws ConnectionSdkException, IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));

        String payload = getPayload();

        writer.write(payload);
        if (transaction != null) {
            transaction.setRequestPayload(payload);

        }
        writer.flush();
        writer.close();

        if (ConnectionSdk.getDebug() == true) {
            Logger2.debug("POST BODY=" + payload);
        }
    }

    /**
     * Subclasses call this first and then add their own headers; output is enabled exactly when a
     * payload is set.
     */
    protected void prepare(HttpURLConnection connection) throws ConnectionSdkException, ProtocolException {
        connection.setRequestMethod(requestMethod);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);

        // Headers from addHeader and setHeaders are copied in map order; a later
        // setRequestProperty on the same name replaces them.
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        connection.setRequestProperty("", ConnectionSdk.getApplicationLanguage());

        connection.setDoOutput(payload != null);
        if (connection.getDoOutput() == true) {
            if (chunkSize == -1 && payload != null) {
                // Byte length in the same default charset that postStream writes with
                connection.setRequestProperty("Content-Length", new Integer(payload.getBytes().length).toString());
            }
        }

        // Chunked mode replaces the fixed Content-Length, so a chunked upload sends none.
        if (chunkSize != -1) {
            connection.setChunkedStreamingMode(chunkSize);
        }
    }

    /**
     * Backoff instance used to time the retries; null is ignored.
     *
     * @param object
     * @return
     */
    public NetworkCallable setBackoff(RetryBackoff object) {
        if (object != null) {
            // The new backoff's retry count takes effect at the next call().
            this.backoff = object;
        }

        return this;
    }

    /**
     * Set the chunk size for uploading in chunks, -1 to disable
     *
     * @param chunkSize
     * @return
     */
    public NetworkCallable setChunkedMode(int chunkSize) {
        this.chunkSize = chunkSize;
        return this;
    }

    /**
     * Unlike addHeader, null keys or values are stored without a check.
     */
    public NetworkCallable setHeaders(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    /**
     * Entries are merged into the existing headers, replacing values with the same key.
     */
    public NetworkCallable setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        } else {
            Logger2.debug("Headers are null.");
        }
        return this;
    }

    /**
     * call() replaces this value with the backoff's retry count, so retries are controlled through
     * setBackoff.
     */
    public NetworkCallable setNumberOfRetries(int numberOfRetries) {
        this.numberOfRetries = numberOfRetries;
        return this;
    }

    /**
     * A non-null payload turns on output in prepare(); null means the request has no body.
     */
    public NetworkCallable setPayload(String data) {
        this.payload = data;
        return this;
    }
    public NetworkCallable setRequestMethod(String method) {
        this.requestMethod = method;
        return this;
    }
    public NetworkCallable setSomething(Object object) {
        return this;
    }

    /**
     * Both are in milliseconds
     *
     * @param connectTimeout
     * @param readTimeout
     * @return
     */
    public NetworkCallable setTimeouts(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        return this;
    }

    public NetworkCallable setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Has effect only after call() has recorded its thread; it wakes a backoff wait, while an
     * attempt already in progress runs until it finishes.
     */
    public void terminate() {
        if (thread != null) {
            synchronized (thread) {
                terminated = true;
                thread.notify();
            }
        }
    }
}
