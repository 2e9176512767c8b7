/*
 * Network call that asks the server for an authorization code by POSTing the user's OAuth data as
 * JSON. StringNetworkCallable drives the request. getUrl picks the endpoint; prepare sets POST,
 * builds the body and adds auth headers computed over it; postStream writes that same body.
 * prepare must run before postStream, because postStream sends the postBody field that prepare
 * fills. In an app-to-web flow the body also carries the redirect_uri taken from the stored deep
 * link.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import app.log2.AppLogger;

import android.net.Uri;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthCodeTask extends StringNetworkCallable {
    private Configuration configuration;
    private String postBody;
    private final IAMUser iamUser;

    private final AuthUtil authUtil;

    public GetAuthCodeTask(Configuration configuration, IAMUser iamUser) {
        // Injection runs first, so the inherited fields are set before configuration and iamUser
        // are assigned.
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        this.iamUser = iamUser;
        this.authUtil = new AuthUtil();
    }

    @Override
    public String getUrl() {
        // Only the DAT auth type has an endpoint; any other type falls through to the throw.
        switch (authUtil.decideAuthType()) {
            case DAT:
                return configuration.getBRAS() + "/ras/v3/code";
        }
        // decideAuthType is called a second time just to name the unhandled type.
        throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
    }

    @Override
    protected void prepare(HttpURLConnection connection) throws AgentException {
        super.prepare(connection);

        try {
            // setRequestMethod throws ProtocolException on an invalid method; it is wrapped as
            // AgentException.
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }
        connection.setDoOutput(true);

        // The body is built before the headers because addAuthHeaders takes it as input, and it is
        // kept in a field for postStream.
        postBody = buildPostBody();

        authUtil.addAuthHeaders(connection,postBody,null);
    }

    @Override
    protected void postStream(OutputStream output) throws AgentException {
        // Closing the writer flushes the body and also closes the connection's output stream.
        PrintWriter out = new PrintWriter(output);
        out.print(postBody);
        out.close();
        AppLogger.debug("POST BODY=" + postBody);
    }

    private String buildPostBody() throws AgentException {
        try {
            if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
                // Adds redirect_uri, read from the stored deep link's own redirect_uri query
                // parameter, to the map from getOauthParameters before the user is serialized.
                iamUser.getOauthParameters().put("redirect_uri", Uri.parse(Store.getInstance().getState().appToWeb().redirectUri()).getQueryParameter("redirect_uri"));
            }
            // Parsing the user JSON and printing it again makes invalid JSON fail here as
            // AgentException rather than being sent.
            JSONObject jsonObjectPostBody = new JSONObject(iamUser.toJsonString());
            return jsonObjectPostBody.toString();
        } catch (JSONException e) {
            AgentException agentException = new AgentException("failed to build postBody", e);
            throw agentException;
        }
    }
}
