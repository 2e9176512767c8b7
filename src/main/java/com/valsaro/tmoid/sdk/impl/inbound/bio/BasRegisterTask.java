/*
 * Runs a biometric registration for a given user on a runner. The result of
 * BasProxyApi.performRegistration is wrapped in a success response, and an AgentException in an
 * error response.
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

/**
 * Task for performing BAS registration in provided Runner
 */
public class BasRegisterTask extends RunnerCallable<String> {

    /** Set by the component's members injector. */
    @Inject
    Store<AppAction, State> store;

    IAMUser iamUser;

    Activity starterActivity;

    public BasRegisterTask(IAMUser iamUser, Activity activity) {
        // Injection runs before the constructor arguments are stored, so store is already set when
        // the task is handed to a runner.
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.starterActivity = activity;
    }

    @Override public RunnerResponse<String> call() {
        // A fresh BasProxyApi and DorroTro are built on each call around the starting activity.
        BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity));
        try {
            return RunnerResponse.success(basProxyApi.performRegistration(iamUser));
        } catch (AgentException e) {
            return RunnerResponse.error(e);
        }
    }
}
