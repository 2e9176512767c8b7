/*
 * Fetches one push request by id. getUrl builds the endpoint from the configured BRAS base.
 * prepare turns the connection into a GET carrying the stored DAT token and a POP header built by
 * IAMHttpUtils. setRemTransaction is separate from the request: it opens a REM transaction for the
 * push flow and records a PUSH_VALIDATE action.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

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

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Fetches the push request with the given id from the BRAS endpoint
 */
public class RequestIdTask extends StringNetworkCallable {

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    IAMHttpUtils iamHttpUtils;
    @Inject
    RemActionFactory remActionFactory;

    /**
     * Not injected: set in the constructor after injection fills iamAgentStateHolder.
     */
    Configuration configuration;
    @Inject
    Context context;

    private final AuthUtil authUtil;
    private String requestId;

    public RequestIdTask(String requestId) {
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        authUtil = new AuthUtil();
        this.requestId = requestId;
    }

    @Override
    public String getUrl() {
        // Only the DAT auth type has a URL; for example, a BRAS value of B and request id 42 give
        // B/push/v1/42. Any other type throws IllegalStateException, and decideAuthType is called
        // a second time to build the message.
        switch (authUtil.decideAuthType()) {
            case DAT:
                return configuration.getBRAS() + "/push/v1/" + requestId;
            default:
                throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
        }
    }


    @Override
    protected void prepare(HttpURLConnection conn) throws AgentException {
        // Superclass preparation runs before the GET-specific settings below.
        super.prepare(conn);
        try {
            conn.setRequestMethod("GET");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }
        // No request body is sent with this GET.
        conn.setDoOutput(false);

        // The POP is computed over this map, which holds only the authorization header, so it must
        // carry the same token that is set on the connection.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("authorization", ((State) Store.getInstance().getState()).datInfo().datToken());

        conn.setRequestProperty("authorization", ((State) Store.getInstance().getState()).datInfo().datToken());

        String pop = null;
        //Generate POP
        pop = iamHttpUtils.buildPopForGet(conn.getURL().toString(), headers);


        // The POP, built from the full request URL (including the request id) and the header map,
        // is sent as x-authorization alongside the token.
        conn.setRequestProperty("x-authorization", pop);
    }

    public void setRemTransaction() {

        // Builds the transaction with a random sdk id and the user, client and transaction ids
        // from the store. It sets the current time as the start and 0 as the end, leaves the
        // result fields empty, and takes the network type (WiFi or Mobile) from networkUtils.
        ImmutableRemTransaction transaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(((State) Store.getInstance().getState()).userInfo().userId())
                .clientId(((State) Store.getInstance().getState()).userInfo().clientId())
                .transactionId(((State) Store.getInstance().getState()).userInfo().transId())
                .initiatingAction("PUSH")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();


        ActionCreator.getInstance().remTransStart(transaction);
        // The PUSH_VALIDATE action is recorded with no error, after the transaction has been
        // started.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PUSH_VALIDATE", null));


    }
}
