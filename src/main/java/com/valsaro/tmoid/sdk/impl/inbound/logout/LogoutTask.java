/*
 * Builds and sends the POST to the RAS logout endpoint for one IAMUser. prepare() sets the
 * connection to POST with output enabled, builds the JSON body and adds auth headers computed over
 * it. postStream() then writes that stored body, so prepare must run before postStream or a null
 * body would be printed.
 */
package com.valsaro.tmoid.sdk.impl.inbound.logout;

import timber.log.Timber;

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

public class LogoutTask extends StringNetworkCallable {
    private Configuration configuration;
    private final IAMUser iamUser;
    private String postBody;


    private final AuthUtil authUtil;

    public LogoutTask(Configuration configuration, IAMUser iamUser) {
        // Injects the fields inherited from the network base class before this constructor sets
        // its own.
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        this.iamUser = iamUser;
        this.authUtil = new AuthUtil();
    }

    @Override
    public String getUrl() {
        // A base URL B from getBRAS() yields B + "/ras/v3/logout".
        return configuration.getBRAS() + "/ras/v3/logout";
    }

    @Override
    protected void prepare(HttpURLConnection connection) throws AgentException {
        super.prepare(connection);
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            // An invalid method is wrapped so callers only deal with AgentException.
            throw new AgentException(e);
        }
        // Output must be enabled on the connection before postStream can write the body.
        connection.setDoOutput(true);

        // The body is built here, before the headers, because addAuthHeaders takes it as input,
        // and it is kept in postBody so the exact same text is sent.
        postBody = buildPostBody();
        authUtil.addAuthHeaders(connection, postBody, null, false);
    }

    @Override
    protected void postStream(OutputStream out) throws AgentException {
        PrintWriter printWriter = new PrintWriter(out);
        printWriter.print(postBody);
        // Closing flushes the writer and closes the connection's output stream.
        printWriter.close();
        // the body carries the SSO session id, so it is not logged
        Timber.e("POST BODY sent");
    }

    /**
     * Produces a JSON object with trans_id, client_id and sso_session_id from the IAMUser.
     */
    private String buildPostBody() throws AgentException {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("trans_id",iamUser.getTransId());
            json.put("client_id",iamUser.getClientId());
            json.put("sso_session_id", iamUser.getSsoSessionId());

        } catch (JSONException e) {
            // JSON failures are wrapped so prepare() reports them as AgentException.
            throw new AgentException("failed to build postBody", e);
        }

        return json.toString();
    }
}
