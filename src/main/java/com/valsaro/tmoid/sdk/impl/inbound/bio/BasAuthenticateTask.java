/*
 * Runs one biometric authentication as a RunnerCallable and reports the outcome as a
 * RunnerResponse. Dependencies are injected in the constructor, and call() builds a BasProxyApi
 * over a new DorroTro for the starter activity and passes the user to performAuthentication.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import javax.inject.Inject;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;

public class BasAuthenticateTask extends RunnerCallable<String> {

    /** Set by the component's members injector. */
    @Inject
    Store<AppAction, State> store;
    Activity starterActivity;

    IAMUser iamUser;
    boolean isFromSelroVo;

    public BasAuthenticateTask(IAMUser iamUser, Activity starterActivity, boolean isFromSelroVo) {
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.starterActivity = starterActivity;
        this.isFromSelroVo = isFromSelroVo;
    }

    @Override
    public RunnerResponse<String> call() {
        RunnerResponse<String> result = null;
        // A fresh proxy and DorroTro are made on every call, using the push flag given at
        // construction.
        BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity),isFromSelroVo);
        try {
            result = RunnerResponse.success(basProxyApi.performAuthentication(iamUser));
        } catch (AgentException e) {
            // AgentException becomes an error response; other exceptions propagate, and
            // AuthenticateBioDialog turns those into error responses through onErrorReturn.
            result =RunnerResponse.error(e);
        }
        return result;
    }
}
