/*
 * Sends a PIN to the BRAS address taken from configuration for validation, and records PIN
 * validation or cancel events as REM transactions. The constructor injects dependencies first and
 * then reads the configuration, so the overrides of StringNetworkCallable find both ready. prepare
 * sets a POST with output enabled and hands a freshly built JSON body to AuthUtil with the
 * connection. postStream builds the body again and writes it. Each build reads uuid and trans_id
 * from the shared store state and adds the PIN held by the instance.
 */
package com.valsaro.tmoid.sdk.impl.push;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NativePinValidationTask extends StringNetworkCallable {
    /**
     * Given at construction and placed under the key "pin" in every body that is built.
     */
    private String pin;
    /**
     * Read once in the constructor from the injected state holder; getUrl takes the BRAS base from
     * it.
     */
    private Configuration configuration;
    /**
     * Set by the members injector during the constructor's inject call and null until then.
     */
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    IAMHttpUtils iamHttpUtils;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    RemActionFactory remActionFactory;

    /**
     * One per task; its auth type picks the URL, and it adds the auth headers in prepare.
     */
    private final AuthUtil authUtil;

    public NativePinValidationTask(String pin) {
        this.pin = pin;
        // Must run before the next line, because iamAgentStateHolder is only set by this
        // injection; reading it earlier would throw NullPointerException.
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        authUtil = new AuthUtil();
    }

    @Override
    public String getUrl() {
        // Only DAT yields a URL: a BRAS base "X" gives "X/pin/v1/validate". Any other auth type
        // throws IllegalStateException, and decideAuthType is called a second time to build the
        // message.
        switch (authUtil.decideAuthType()) {
            case DAT:
                return configuration.getBRAS()+ "/pin/v1/validate";
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }
    }


    @Override
    protected void prepare(HttpURLConnection conn) throws AgentException {
        // Base setup runs first and the method is then switched to POST; a ProtocolException is
        // rethrown as AgentException.
        super.prepare(conn);
        try {
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }

        // Lets the connection carry the request body that postStream writes.
        conn.setDoOutput(true);

        // AuthUtil gets the connection, the body text and this empty map.
        HashMap<String, String> oauthMap = new HashMap<>();
        String postBody = buildPostBody();
        authUtil.addAuthHeaders(conn, postBody, oauthMap);

    }
    /**
     * Puts uuid, pin and trans_id into a map, turns it into JSON text with toJsonString, then
     * parses that text and serializes it again; a parse JSONException becomes AgentException. With
     * pin "1234" the result has three keys in HashMap order, which is not fixed.
     */
    private String buildPostBody() throws AgentException {
        JSONObject postBody;
        HashMap<String, String> params = new HashMap<String, String>();
        // Read from the store on each call; the cast assumes the store holds a State.
        params.put("uuid", ((State)Store.getInstance().getState()).accessToken().uuid());
        // org.json drops a key whose value is null, so a null pin leaves "pin" out of the body.
        params.put("pin", pin);
        params.put("trans_id", ((State)Store.getInstance().getState()).userInfo().transId());
        try {
            postBody = new JSONObject(toJsonString(params));
        } catch (JSONException e) {
            throw new AgentException("failed to build postBody", e);
        }
        return postBody.toString();
    }

    @Override
    protected void postStream(OutputStream os) throws AgentException {
        // Built again here rather than reused from prepare, so it reflects the store state at
        // write time.
        String body = buildPostBody();
        // The body carries the PIN, so it is not written to the log.
        AppLogger.log("POST BODY sent");
        // Closing the writer flushes the body and closes the wrapped stream.
        PrintWriter pw = new PrintWriter(os);
        pw.print(body);
        pw.close();
    }

    /**
     * Copies every map entry into a new JSONObject and turns a JSONException into an unchecked
     * IllegalStateException.
     */
    public String toJsonString(HashMap<String, String> map) {
        JSONObject json = new JSONObject();
        try {
            appendOauthToJson(json, map);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * Puts each entry into the given object, replacing any value already held under that key.
     */
    public void appendOauthToJson(JSONObject json, HashMap<String, String> map)
            throws JSONException {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
    }

    // Starts a REM transaction and records either a PIN validation or a PIN cancel action.
    public void setRemTransaction(boolean canceled){
        // Each call gets a random sdkId. User, client and transaction ids come from the store, the
        // start time is now, the end time is 0 and the text fields are empty. Network type is
        // "WiFi" on Wi-Fi, else "Mobile".
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(((State)Store.getInstance().getState()).userInfo().userId())
                .clientId(((State)Store.getInstance().getState()).userInfo().clientId())
                .transactionId(((State)Store.getInstance().getState()).userInfo().transId())
                .initiatingAction("PUSH")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi":"Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        // The start is dispatched before the action, and both go through the ActionCreator
        // singleton.
        ActionCreator.getInstance().remTransStart(remTransaction);
        if(!canceled)
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PIN_VALIDATE", null));
        else
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PIN_CANCEL", null));
    }

}
