/*
 * A configurable HTTP request built on StringNetworkCallable. Callers chain setters for the
 * method, headers, cookie, content type, body, redirects and an AuthUtil. prepare() and
 * postStream() override base-class hooks that apply this state to the HttpURLConnection and write
 * the body. Everything set through the setters is read only at those points, so it must be
 * complete before the request runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import app.log2.AppLogger;

import com.dorrotro.android.client.utils.Charsets;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Map;

public class HttpClient extends StringNetworkCallable {

    private String mCookie = null;
    private String mMessage = null;
    private String mContentType = null;
    /**
     * Empty means no method was set, and prepare leaves the connection's current method unchanged.
     */
    private String method = "";
    private String mURL;
    private AuthUtil authUtil;
    private boolean followRedirects;
    private Map<String, String> headers;

    public HttpClient(String url) {
        Injection.instance().getComponent().inject(this);
        mURL = url;
        headers = new HashMap<>();
    }

    @Override protected String getUrl() {
        return mURL;
    }

    public HttpClient setMethod(String httpMethod) {
        method = httpMethod;
        return this;
    }

    public HttpClient setHeader(final String key, final String value) {
        headers.put(key, value);
        return this;
    }

    public HttpClient setCookie(String cookie) {
        mCookie = cookie;
        return this;
    }

    public HttpClient followRedirects(boolean flag) {
        followRedirects = flag;
        return this;
    }

    public HttpClient setContentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    public HttpClient setMessage(String message) {
        mMessage = message;
        return this;
    }

    public HttpClient setAuthUtil(AuthUtil authUtil) {
        this.authUtil = authUtil;
        return this;
    }

    @Override protected void prepare(HttpURLConnection connection) throws AgentException {
        super.prepare(connection);
        connection.setInstanceFollowRedirects(followRedirects);
        // Output is enabled only when a body exists, and postStream writes nothing when mMessage
        // is null.
        if (mMessage != null) {
            connection.setDoOutput(true);
        }
        if (mContentType != null) {
            connection.setRequestProperty("Content-Type", mContentType);
        }
        // Custom headers are applied after Content-Type, so a "Content-Type" entry in headers
        // overrides setContentType. The Cookie set afterwards in turn overrides any "Cookie" entry
        // in headers.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        if (mCookie != null) {
            connection.setRequestProperty("Cookie", mCookie);
        }
        if (authUtil != null) {
            // AuthUtil runs after all other headers and receives the body and the header map, so
            // the headers it adds are applied last.
            authUtil.addAuthHeaders(connection, mMessage, headers);
        }
        if (!method.isEmpty()) {
            // A rejected method string is only logged, and the request continues with the
            // connection's current method.
            try {
                connection.setRequestMethod(method);
            } catch (ProtocolException e) {
                AppLogger.error(e);
            }
        }
    }

    @Override protected void postStream(OutputStream outputStream) throws AgentException {
        if (mMessage != null) {
            try {
                // The body is encoded as UTF-8, and an IOException is rethrown as an
                // AgentException before the debug log is reached.
                outputStream.write(mMessage.getBytes(Charsets.utf8Charset));
                outputStream.flush();
            } catch (IOException e) {
                throw new AgentException(e);
            }
            AppLogger.debug("POST BODY=" + mMessage);
        }
    }

    public enum HTTPMethod {
        GET,
        POST
    }
}
