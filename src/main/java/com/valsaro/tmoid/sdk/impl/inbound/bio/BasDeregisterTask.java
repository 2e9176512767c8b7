/*
 * Deregisters the current user's biometric registration on a runner and reports the outcome as a
 * RunnerResponse. call() reads the user id, client id and transaction id from the shared Store
 * state. It picks a uuid from the access token or else the auth code, and hands both to
 * BasProxyApi.performDeregistration. On success it clears the bio-registered flag through
 * ActionCreator and broadcasts a "biodelete" intent. An AgentException is returned as an error
 * response instead.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import app.log2.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Task to perform BAS deregistration.
 */
public class BasDeregisterTask extends RunnerCallable<String> {

    @Inject Context context;

    Activity starterActivity;

    public BasDeregisterTask(Activity activity) {
        Injection.instance().getComponent().inject(this);
        this.starterActivity = activity;
    }

    @Override public RunnerResponse<String> call() {
        BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity));
        try {
            UserInfo userInfo = ((State) Store.getInstance().getState()).userInfo();
            String userId = userInfo.userId();
            String clientId = userInfo.clientId();
            String transId = userInfo.transId();
            // Stays empty when neither the access token nor the auth code has a non-empty uuid,
            // and the empty string is then passed to performDeregistration as is.
            String accessTokenUuid = "";
            // Prefer the access token's uuid, fall back to the auth code's
            if (((State) Store.getInstance().getState()).accessToken() != null
                    && ((State) Store.getInstance().getState()).accessToken().uuid() != null
                    && !((State) Store.getInstance().getState()).accessToken().uuid().isEmpty()) {
                // The access token uuid wins even when an auth code is also present, e.g. token
                // uuid "a" and auth code uuid "b" yield "a".
                accessTokenUuid = ((State) Store.getInstance().getState()).accessToken().uuid();
            } else if (((State) Store.getInstance().getState()).authCode() != null
                    && ((State) Store.getInstance().getState()).authCode().uuid() != null
                    && !((State) Store.getInstance().getState()).authCode().uuid().isEmpty()) {
                accessTokenUuid = ((State) Store.getInstance().getState()).authCode().uuid();
            }
            IAMUser iamUser = new IAMUser(transId, userId, "", false, clientId, new HashMap<String, String>());
            basProxyApi.performDeregistration(iamUser, accessTokenUuid);
            // Reached only when performDeregistration returns without throwing, so a failed
            // deregistration leaves the stored flag unchanged.
            ActionCreator.getInstance().setBioRegistered(false);
            Intent intent = new Intent("biodelete");
            // The flag is already cleared at this point, so a null context only skips the
            // broadcast and the call still reports success.
            if (context != null) {
                context.sendBroadcast(intent);
            } else {
                AppLogger.error("service destroyed");
            }
            return RunnerResponse.success("Successfully DeRegistered");
        } catch (AgentException e) {
            return RunnerResponse.error(e);
        }
    }
}
