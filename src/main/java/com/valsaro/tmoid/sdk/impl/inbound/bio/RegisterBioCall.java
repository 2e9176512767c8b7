/*
 * Starts biometric registration for the signed-in user and reports failures through finish with an
 * error RunnerResponse. run() first records a REM transaction built from the Store's user info and
 * the oauth map, then requires a valid access token or auth code session. It then checks, in
 * order, that the agent is connected, bio is enabled, bio is not already registered, bio is
 * enrolled on the device, and the user is primary. The first failing check decides the error. When
 * all checks pass, it opens a RegisterBioDialog and does not call finish itself.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioAlreadyRegisteredException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnabledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnrolledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NoSessionException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NotMeUserBioException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class RegisterBioCall extends SdkCallable<CodeTokenDetails> {
    Activity activity;

    Agent.RemListener remListener;

    Agent.TokenListener tokenListener;

    Agent.AuthCodeListener authCodeListener;

    ErrorListener errorListener;

    Map<String, String> oauth;
    RegisterBioDialog registerBioDialog;
    @Inject AndroidUtils androidUtils;
    @Inject NetworkUtils networkUtils;

    /**
     * The two constructors differ only in the listener type: this one sets tokenListener and
     * leaves authCodeListener null, and the other does the reverse.
     */
    public RegisterBioCall(Activity activity, Map<String, String> oauth, Agent.TokenListener tokenListener,
            ErrorListener errorListener, Agent.RemListener remListener) {
        Injection.instance().getComponent().inject(this);
        this.activity = activity;
        this.oauth = oauth;
        this.tokenListener = tokenListener;
        this.errorListener = errorListener;
        this.remListener = remListener;
    }

    public RegisterBioCall(Activity activity, Map<String, String> oauth, Agent.AuthCodeListener authCodeListener,
            ErrorListener errorListener, Agent.RemListener remListener) {
        Injection.instance().getComponent().inject(this);
        this.activity = activity;
        this.oauth = oauth;
        this.authCodeListener = authCodeListener;
        this.errorListener = errorListener;
        this.remListener = remListener;
    }

    /**
     * Every failure path in run() goes through here, and each ends with one error response because
     * run() does nothing after it.
     */
    private void returnError(AgentException agentException) {
        finish(RunnerResponse.error(agentException));
    }

    @Override public void run() {
        // The initiating action label depends on whether the state is in auth code mode, e.g.
        // isAuthCode true gives "Register bio AuthCode".
        String initAction = ((State) Store.getInstance().getState()).isAuthCode() ? "Register bio AuthCode"
                : "Register bio";
        // Fields not yet known are filled with empty strings, an endTime of 0 and an empty action
        // list; sdkId is a fresh random UUID on each run.
        RemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(((State) Store.getInstance().getState()).userInfo().userId())
                .clientId(((State) Store.getInstance().getState()).userInfo().clientId())
                .transactionId(((State) Store.getInstance().getState()).userInfo().transId())
                .initiatingAction(initAction)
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
        // The transaction is started before any check, so it is recorded even when run() then
        // fails with an error.
        ActionCreator.getInstance().remTransStart(remTransaction.updateOauth(oauth));
        AccessToken token = ((State) Store.getInstance().getState()).accessToken();
        AuthCode authCode = ((State) Store.getInstance().getState()).authCode();
        // Both token and authCode are dereferenced without a null check, so the Store must hold
        // non-null instances. An error is returned only if neither session is valid.
        if (!token.isSessionValid() && !authCode.isSessionValid()) {
            returnError(new NoSessionException());
        } else {
            UserInfo userInfo = ((State) Store.getInstance().getState()).userInfo();
            // The oauth map passed to the constructor goes into the request together with the
            // stored user ids.
            APINalRequest nalRequest = new APINalRequest(userInfo.userId(), userInfo.clientId(), userInfo.transId(), oauth);
            IAMUser iamUser = nalRequest.toIAMUser();
            // Order matters here: a disconnected agent reports that error even when bio is also
            // disabled.
            if (!((State) Store.getInstance().getState()).isAgentConnected()) {
                returnError(new AgentException("Agent is disconnected"));
            } else if (!userInfo.isBioEnabled()) {
                returnError(new BioNotEnabledException());
            } else if (userInfo.isBioRegistered()) {
                returnError(new BioAlreadyRegisteredException());
            } else if (!androidUtils.isBioEnrolled()) {
                returnError(new BioNotEnrolledException());
            } else if (userInfo.isPrimaryUser()) {
                // The dialog is kept in registerBioDialog, and this branch neither calls finish
                // nor returns an error.
                registerBioDialog = new RegisterBioDialog(2, activity, iamUser, false);
            } else {
                returnError(new NotMeUserBioException());
            }
        }
    }
}
