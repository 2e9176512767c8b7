package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.net.Network;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallableLte;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Request builder like the bio HttpClient, sent over the given LTE network. Setters return this
 * so calls can be chained before the request runs; the answer is read as a UTF-8 string.
 */
public class HttpClientLte extends NetworkCallableLte<String> {

    private final String url;
    private final Map<String, String> headers = new HashMap<>();
    private String method = "";
    private String contentType;
    private String message;
    private boolean followRedirects;

    public HttpClientLte(String url, Network lteNetwork) {
        Injection.instance().getComponent().inject(this);
        this.url = url;
        this.lteNetwork = lteNetwork;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    public HttpClientLte setMethod(String httpMethod) {
        method = httpMethod;
        return this;
    }

    public HttpClientLte setHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpClientLte followRedirects(boolean flag) {
        followRedirects = flag;
        return this;
    }

    public HttpClientLte setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpClientLte setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void prepare(HttpURLConnection connection) throws AgentException {
        super.prepare(connection);
        connection.setInstanceFollowRedirects(followRedirects);
        if (message != null) {
            connection.setDoOutput(true);
        }
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        if (!method.isEmpty()) {
            try {
                connection.setRequestMethod(method);
            } catch (ProtocolException e) {
                throw new AgentException(e);
            }
        }
    }

    @Override
    protected void postStream(OutputStream outputStream) throws AgentException {
        if (message != null) {
            try {
                outputStream.write(message.getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
            } catch (IOException e) {
                throw new AgentException(e);
            }
        }
    }

    @Override
    protected String getData(HttpURLConnection connection) throws IOException {
        return new String(getDataBytes(connection), StandardCharsets.UTF_8);
    }
}
