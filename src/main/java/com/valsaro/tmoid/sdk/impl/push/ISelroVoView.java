package com.valsaro.tmoid.sdk.impl.push;

import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

/**
 * The push sign-in approval screen as its presenter drives it.
 */
public interface ISelroVoView {

    void connectAgentInstance(Agent.RemListener remListener, RunnerResponse response);

    void showProgress(boolean isShow);

    void showSelroVoStatus(String status, int responseCode);

    void validateBioAuthentication();
}
