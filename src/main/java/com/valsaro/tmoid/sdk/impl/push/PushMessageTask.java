/*
 * Reports a push notification's status, auth code and request id, together with the store's
 * trans_id, as a JSON POST to the BRAS push update path. prepare builds the body once, keeps it in
 * a field and gives it to AuthUtil for the headers. postStream then writes that same stored text.
 * The constructor injects before it reads configuration, because the state holder comes from
 * injection.
 */
package com.valsaro.tmoid.sdk.impl.push;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageTask extends StringNetworkCallable {
    private String pushNotificationStatus;
    private String authCode;
    private String pushNotificationRequestId;
    private Configuration configuration;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    private final AuthUtil authUtil;
    /**
     * Set in prepare and read in postStream, so prepare must run first; until then it is null, and
     * print would write the text "null".
     */
    private String postBody;

    public PushMessageTask(String pushNotificationStatus, String authCode, String pushNotificationRequestId) {
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        authUtil = new AuthUtil();
        this.pushNotificationStatus = pushNotificationStatus;
        this.authCode = authCode;
        this.pushNotificationRequestId = pushNotificationRequestId;
    }

    @Override
    public String getUrl() {
        // Only DAT maps to a URL; any other auth type throws IllegalStateException.
        switch (authUtil.decideAuthType()) {
            case DAT:
                return configuration.getBRAS()+ "/push/v1/update";
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }
    }


    @Override
    protected void prepare(HttpURLConnection conn) throws AgentException {
        super.prepare(conn);
        try {
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }

        conn.setDoOutput(true);
        // Built once, so the auth headers and the written body come from the same text.
        postBody = buildPostBody();
        // A null map is passed here, where the PIN task passes an empty one.
        authUtil.addAuthHeaders(conn, postBody, null);
    }

    @Override
    protected void postStream(OutputStream os) throws AgentException {
        PrintWriter pw = new PrintWriter(os);
        pw.print(postBody);
        // Closing flushes and closes the wrapped stream, and the log line follows only after that.
        pw.close();
        // The body carries the auth code, so it is not written to the log.
        AppLogger.log("POST BODY sent");
    }
    /**
     * Builds an object with four keys. trans_id is read from the store at build time, a null
     * argument drops its key under org.json rules, and a JSONException becomes AgentException.
     */
    private String buildPostBody() throws AgentException {
        JSONObject postBody;
        try {
            postBody = new JSONObject();
            postBody.put("requestId", pushNotificationRequestId);
            postBody.put("status", pushNotificationStatus);
            postBody.put("authcode", authCode);
            postBody.put("trans_id", ((State) Store.getInstance().getState()).userInfo().transId());
        } catch (JSONException e) {
            throw new AgentException("failed to build postBody", e);
        }
        return postBody.toString();
    }

}
