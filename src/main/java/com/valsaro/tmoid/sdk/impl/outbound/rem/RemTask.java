/*
 * Sends one REM report string as the body of an authenticated POST to the payload intake path
 * under the configured BRAS base URL. It plugs into NetworkCallable's hooks: getUrl picks the
 * endpoint, and prepare sets the method, output mode and auth headers. postStream writes the body,
 * and getData reads nothing back.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import app.log2.AppLogger;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import javax.inject.Inject;

public class RemTask extends NetworkCallable {
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    Configuration configuration;
    String report;
    AuthUtil authUtil;

    /**
     * Injection has to run before getConfiguration, which dereferences the injected holder; the
     * Configuration reference is captured once here.
     */
    public RemTask(String report, Context ctx) {
        Injection.create(ctx.getApplicationContext()).getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
        this.report = report;
        authUtil = new AuthUtil();
    }

    @Override
    protected String getUrl() {

        //REM endpoint is always BRAS based
        switch (authUtil.decideAuthType()){
            // DAT shares the default branch, so every auth type posts to the same path.
            case DAT:
            default: return configuration.getBRAS() + "/rem/v1/payloadIntake";
        }
    }

    @Override
    protected void prepare(HttpURLConnection con) throws AgentException {
        super.prepare(con);
        try {
            con.setRequestMethod("POST");
        } catch (ProtocolException e) {
            throw new AgentException(e);
        }
        // Required before getOutputStream can be used for postStream's body; the auth headers are
        // given the same report string that postStream writes.
        con.setDoOutput(true);
        //get the authHeaders from AuthUtils
        authUtil.addAuthHeaders(con, report, null);
    }

    @Override
    protected void postStream(OutputStream ostream) throws AgentException {
        String post = report;
        AppLogger.log("POST BODY=" + post);
        // PrintWriter uses the platform default charset, and close both flushes it and closes
        // ostream.
        PrintWriter writer = new PrintWriter(ostream);
        writer.print(post);
        writer.close();
    }

    @Override
    protected Object getData(HttpURLConnection con) throws IOException {
        return null;
    }
}
