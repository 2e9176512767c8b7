package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

/**
 * The native PIN screen as its presenter drives it.
 */
public interface INativePinView {

    void displayConfirmationPage();

    void displayOopsPage();

    void generateRemReport(Agent.RemListener remListener, RunnerResponse<String> response, boolean isNeedRemReport);

    void showPinErrorStatus();

    void showProgress(boolean show);

    void showSelroVoStatus(String alertMessage);
}
