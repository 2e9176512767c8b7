/*
 * Builds a POST request for a user profile. The constructor injects the network dependencies and
 * then stores the configuration and request values. prepare sets the method, enables output,
 * serialises trans_id, access_token and user_id into postBody and hands that body to AuthUtil to
 * add auth headers. postStream then writes the cached postBody, so it relies on prepare having run
 * first on the same instance. getUrl picks the endpoint from the auth type AuthUtil reports.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProfileTask extends StringNetworkCallable {
    private final String transactionId;
    private final AccessToken accessToken;
    private final String userId;
    private final AuthUtil authUtil;
    /**
     * postBody is filled in prepare and read in postStream, so the body the auth headers were
     * built from is the one that is sent.
     */
    private String postBody;

    Configuration configuration;

    public GetProfileTask(Configuration configuration, String transactionId, AccessToken accessToken, String userId) {
        // Injection only fills the fields reached through GetProfileTask_MembersInjector.
        // configuration is assigned from the argument afterwards.
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        this.transactionId = transactionId;
        this.accessToken = accessToken;
        this.userId = userId;
        authUtil = new AuthUtil();
    }

    @Override
    protected String getUrl() {
        String url;
        // Only the DAT auth type appends the path: a BRAS base B becomes B + "/ras/v3/getProfile".
        // Every other type posts to B unchanged.
        switch (authUtil.decideAuthType()) {
            case DAT:
                url = configuration.getBRAS() + "/ras/v3/getProfile";
                break;
            default:
                url = configuration.getBRAS();
                break;
        }
        return url;
    }

    @Override
    protected void prepare(HttpURLConnection urlConnection) throws AgentException {
        // The base setup runs first, then this method adds the POST method and the auth headers on
        // top of it.
        super.prepare(urlConnection);
        try {
            urlConnection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            // ProtocolException is wrapped so that prepare throws only AgentException.
            throw new AgentException(e);
        }

        urlConnection.setDoOutput(true);
        postBody = toJson().toString();
        // The exact serialised body is passed, so any header AuthUtil derives from it matches what
        // postStream writes.
        authUtil.addAuthHeaders(urlConnection, postBody, null);
    }

    @Override
    protected void postStream(OutputStream outputStream) throws AgentException {
        PrintWriter writer = new PrintWriter(outputStream);
        writer.print(postBody);
        // Closing flushes the PrintWriter's buffer into outputStream and also closes that stream.
        writer.close();
    }

    private JSONObject toJson() throws AgentException {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("trans_id", transactionId);
            json.put("access_token", accessToken.token());
            json.put("user_id", userId);
        } catch (JSONException e) {
            // A JSON failure surfaces as AgentException through prepare.
            throw new AgentException(e);
        }
        return json;
    }
}
