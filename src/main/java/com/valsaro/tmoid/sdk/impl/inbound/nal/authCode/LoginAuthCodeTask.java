/*
 * Sends the user's login data as a JSON POST to the auth code endpoint and returns the response as
 * a string. The inherited network flow must call prepare before postStream. prepare builds the
 * body, stores it in a field and signs the headers with it. postStream then writes that same
 * stored string.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAuthCodeTask extends StringNetworkCallable {

    private final IAMUser user;
    private String postBody;
    private Configuration configuration;
    private AuthUtil authUtil;

    public LoginAuthCodeTask(IAMUser user, Configuration configuration) {
        // Injection runs before the fields below are assigned. It fills the members inherited from
        // the parent network class, which this class uses but does not set itself.
        Injection.instance().getComponent().inject(this);
        this.user = user;
        this.configuration = configuration;
        this.authUtil = new AuthUtil();
    }

    @Override
    public String getUrl() {
        // Only the DAT auth type has a URL. Any other value throws IllegalStateException, so the
        // request never starts. The error message calls decideAuthType a second time.
        switch (authUtil.decideAuthType()) {
            case DAT:
                return configuration.getBRAS() + "/ras/v3/code";
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }
    }

    @Override
    protected void prepare(HttpURLConnection connection) throws AgentException {
        super.prepare(connection);
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }
        connection.setDoOutput(true);

        // The body is kept in a field so the headers are built over exactly the string that
        // postStream sends. If postStream ran first, postBody would still be null and PrintWriter
        // would print the text "null".
        postBody = buildPostBody();
        authUtil.addAuthHeaders(connection, postBody, null);
    }

    @Override
    protected void postStream(OutputStream outputStream) throws AgentException {
        PrintWriter printWriter = new PrintWriter(outputStream);
        printWriter.print(postBody);
        // Closing the writer flushes the buffered body and also closes the connection's output
        // stream.
        printWriter.close();
        // The body carries the user's login data, so it is not logged.
        AppLogger.debug("POST BODY sent");
    }

    private String buildPostBody() throws AgentException {
        JSONObject body;
        try {
            // The user's JSON string is parsed and written out again. A malformed string is turned
            // into an AgentException instead of being sent.
            body = new JSONObject(user.toJsonString());
        } catch (JSONException e) {
            throw new AgentException("failed to build postBody", e);
        }
        return body.toString();
    }
}
