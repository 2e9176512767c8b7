/*
 * Sends one HTTP or HTTPS request per call and keeps the outcome on the instance for later reads.
 * Callers construct it with a URL, a method and a context, chain setters for headers, cookies,
 * body, redirects and TLS protocols, then call sendRequest. After that, getStatusCode,
 * getResponse, getHeader and getTlsCert expose the status, the body, the response headers and the
 * server certificate. Both timeouts come from the shared configuration's requestTimeout entry at
 * construction. An HTTPS exchange replaces the channel binding map with a fresh one that holds
 * only the encoded server certificate.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient {
    public enum HttpMethod {GET, POST, DELETE};

    private static final String TAG = HttpClient.class.getSimpleName();
    private URL url;
    private HttpMethod method;
    private String requestMessage;
    private int statusCode;
    private int connectTimeout;
    private int readTimeout;
    private String response = "";
    private Map<String, String> headers;
    private boolean followRedirects = true;
    private Map<String, List<String>> responseHeaders;
    private SSLSocketFactory sslSocketFactory;

    /*Channel Binding Values*/
    private Map<String, String> channelBindings = null;

    /**
     * Connect and read timeouts take the same requestTimeout value, in milliseconds as
     * HttpURLConnection expects; getAsInt throws if that entry is absent or not numeric. The URL
     * string is parsed here, so a malformed URL fails before any request is set up.
     */
    public HttpClient(String strURL, HttpMethod method, Context context) throws MalformedURLException {
        this.connectTimeout = this.readTimeout = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.requestTimeout).getAsInt();
        this.url = new URL(strURL);
        this.method = method;
    }

    private void logRequest(HttpURLConnection conn) {
        Logger.d(TAG, "The request headers: " + conn.getRequestMethod() + " " + conn.getURL() + " " + conn.getRequestProperties());
        if(requestMessage != null)
        Logger.d(TAG, "The request message: " + requestMessage);
    }

    private void logResponse(HttpURLConnection conn) {
        Logger.d(TAG, "The response headers: " + conn.getHeaderFields());
        if(response != null)
        Logger.d(TAG, "The response message: " + response);
    }

    /**
     * A new cookie string goes in front of any existing Cookie header, joined by a semicolon:
     * adding "a=1" and then "b=2" yields "b=2;a=1".
     */
    public HttpClient addCookies(String cookieStr) {
        if (headers == null) {
            headers = new HashMap<>();
        } else if (headers.containsKey("Cookie")) {
            cookieStr = cookieStr + ";" + headers.get("Cookie");
        }
        headers.put("Cookie", cookieStr);
        return this;
    }

    public HttpClient addHeader(String key, String value) {
        if (headers == null) headers = new HashMap<>();
        headers.put(key,value);
        return this;
    }

    /**
     * Each call replaces the current map with one whose four keys all map to null, dropping any
     * values stored before.
     */
    public Map<String, String> createChannelBindings() {
        channelBindings = new HashMap<>();
        channelBindings.put("serverEndPoint", null);
        channelBindings.put("tlsServerCertificate", null);
        channelBindings.put("cid_pubkey", null);
        channelBindings.put("tlsUnique", null);
        return channelBindings;
    }

    public HttpClient disableFollowRedirects() {
        followRedirects = false;
        return this;
    }

    public Map<String, String> getChannelBindings() {
        return channelBindings;
    }

    /**
     * Returns null if no response has been read yet, if the header is absent, or if idx is beyond
     * the number of its values.
     */
    public String getHeader(String key, int idx) {
        if (responseHeaders != null) {
            List<String> values = responseHeaders.get(key);
            if ((values != null) && (values.size() > idx)) return values.get(idx);
        }
        return null;
    }

    public List<String> getHeader(String key) {
        return (responseHeaders != null) ? responseHeaders.get(key) : null;
    }

    public String getResponse() {
        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTlsCert() {
        return (channelBindings != null) ? channelBindings.get("tlsServerCertificate") : null;
    }

    /**
     * The call may be repeated; each pass opens a new connection and overwrites status, response
     * headers, response body and channel bindings.
     */
    public HttpClient sendRequest() throws IOException, CertificateEncodingException {
        BufferedReader reader;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();

            // The custom socket factory is applied only to HTTPS connections, and only after
            // setAllowedSSLProtocols was given a non-null array.
            if ((conn instanceof HttpsURLConnection) && (sslSocketFactory != null)) {
                ((HttpsURLConnection)conn).setSSLSocketFactory(sslSocketFactory);
            }

            // Default is GET unless setDoOutput(true)
            conn.setDoInput(true);

            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.name());
            conn.setInstanceFollowRedirects(followRedirects);

            if (headers != null) {
                for (String key : headers.keySet()) {
                    conn.setRequestProperty(key, headers.get(key));
                }
            }

            logRequest(conn);

            // A body is written only for POST or DELETE with a non-empty message; getBytes encodes
            // it with the platform default charset.
            if (requestMessage != null && requestMessage.length() > 0 && method != HttpMethod.GET) {
                // To allow writing into the conn buffers, output needs to be set true.
                conn.setDoOutput(true);
                DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
                outputStream.write(requestMessage.getBytes());
                outputStream.flush();
                outputStream.close();
            }

            // getResponseCode performs the exchange, so every request property must already be set
            // above this line.
            statusCode = conn.getResponseCode();
            responseHeaders = conn.getHeaderFields();

            // Only 200, 400, 500 and 401 have their body read; any other status, such as a
            // redirect that was not followed, logs an error and leaves the response empty.
            if ((statusCode == HttpsURLConnection.HTTP_OK) ||
                    (statusCode == HttpsURLConnection.HTTP_BAD_REQUEST) ||
                    (statusCode == HttpsURLConnection.HTTP_INTERNAL_ERROR) ||
                    (statusCode == HttpsURLConnection.HTTP_UNAUTHORIZED)) {
                // Non-200 bodies come from the error stream, which may be null; an empty stream
                // then stands in, so the response becomes "". Lines are appended without their
                // line breaks.
                InputStream in = (statusCode == 200) ? conn.getInputStream() : conn.getErrorStream();
                reader = new BufferedReader(new InputStreamReader((in != null) ? in : new ByteArrayInputStream(new byte[0]), Charsets.utf8Charset));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = reader.readLine()) != null) {
                    responseStrBuilder.append(inputStr);
                }
                reader.close();
                response = responseStrBuilder.toString();
            } else {
                Logger.e(TAG, "HTTPs request failed with error code: " + statusCode + " : " + url.toString());
                response = "";
            }

            if (conn instanceof HttpsURLConnection) {
                // The first certificate in the server chain is Base64 encoded in URL-safe form
                // with line breaks removed; setTlsCert calls createChannelBindings, so the other
                // binding keys are reset to null.
                setTlsCert(Base64.encodeToString(((HttpsURLConnection)conn).getServerCertificates()[0].getEncoded(), Base64.URL_SAFE).replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)",""));
            }

            logResponse(conn);
        } finally {
            // Disconnecting in finally releases the connection even when writing or reading
            // throws.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return this;
    }

    public HttpClient setAllowedSSLProtocols(String[] protocols) {
        // A null array leaves any factory set earlier in place.
        if (protocols != null) sslSocketFactory = new TlsSocketFactory(protocols);
        return this;
    }

    /**
     * Unlike addCookies, this replaces any existing Cookie header instead of joining with it.
     */
    public HttpClient setCookies(String cookieStr) {
        return addHeader("Cookie", cookieStr);
    }

    public HttpClient setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public HttpClient setMessage(String message) {
        this.requestMessage = message;
        return this;
    }

    public void setTlsCert(String tlsCert) {
        createChannelBindings().put("tlsServerCertificate",tlsCert);
    }

}
