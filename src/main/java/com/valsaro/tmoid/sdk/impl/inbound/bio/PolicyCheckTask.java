/*
 * Runs a policy check for a user and uuid through BasProxyApi on a runner. The outcome shows only
 * in whether performPolicyCheck throws, so a success response always carries true and an
 * AgentException becomes an error response.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerCallable;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;

/**
 * Main task for performing policy check in provided Runner
 */
public class PolicyCheckTask extends RunnerCallable<Boolean> {

    IAMUser iamUser;

    String uuid;

    Activity starterActivity;

    /**
     * Unlike the other tasks here, no injection is done; the constructor only stores its
     * arguments.
     */
    public PolicyCheckTask(IAMUser iamUser, Activity activity, String uuid) {
        this.iamUser = iamUser;
        this.starterActivity = activity;
        this.uuid = uuid;
    }

    @Override public RunnerResponse<Boolean> call() {
        BasProxyApi basProxyApi = new BasProxyApi(new DorroTro(starterActivity));
        try {
            basProxyApi.performPolicyCheck(iamUser, uuid);
            return RunnerResponse.success(true);
        } catch (AgentException e) {
            return RunnerResponse.error(e);
        }
    }
}
