package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitMobileDataConnectionException;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * Sends one request to the SIT server (the configured SIT_SES URL) as JSON and reads the JSON
 * answer into the response type.
 */
public class SitRequestWorker {

    private static final int TIMEOUT = 15000;

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    private final Gson gson = new Gson();

    public SitRequestWorker() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * @return the parsed answer
     * @throws AgentException SitMobileDataConnectionException when the server cannot be reached,
     *                        SitServerCommunicationErrorException when it answers with an error
     */
    public <T> T send(Object request, Class<T> responseType) throws AgentException {
        String url = iamAgentStateHolder.getConfiguration().getSIT_SES_URL();
        if (url == null) {
            throw new SitServerCommunicationErrorException(SitErrorType.OTHER, "no SIT server configured");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new SitServerCommunicationErrorException(SitErrorType.OTHER,
                        code + " " + read(connection.getErrorStream()));
            }
            T response = gson.fromJson(read(connection.getInputStream()), responseType);
            if (response == null) {
                throw new SitServerCommunicationErrorException(SitErrorType.OTHER, "empty answer");
            }
            return response;
        } catch (JsonParseException e) {
            throw new SitServerCommunicationErrorException(SitErrorType.OTHER, e.getMessage());
        } catch (IOException e) {
            throw new SitMobileDataConnectionException(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
