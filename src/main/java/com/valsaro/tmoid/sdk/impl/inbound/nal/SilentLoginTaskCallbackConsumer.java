/*
 * Routes the raw silent-login result and reports the login duration to FingerprintEventTracker. A
 * parsed body with an "actions" key goes straight to a NAL activity. An "access_token" body, or a
 * "code" with statusCode 203, is tracked as a success and delegated to SilentLoginTaskCallback or
 * SilentAuthCodeCallback. Any other body, an unparseable one, or a failed call goes to
 * SilentLoginTaskCallback, which parses it again.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import android.content.Context;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SilentLoginTaskCallbackConsumer implements Consumer<RunnerResponse<String>> {
    @Inject
    AsyncCallRunner asyncCallRunner;
    @Inject
    RemActionFactory remActionFactory;
    private final RatCall ratCall;
    private final IAMUser iamUser;
    private Context context;

    public SilentLoginTaskCallbackConsumer(final RatCall ratCall, IAMUser iamUser,
                                           Context context) {
        Injection.instance().getComponent().inject(this);
        this.ratCall = ratCall;
        this.iamUser = iamUser;
        this.context = context;
    }


    void returnToAgent(APIResponse apiResponse) {
        asyncCallRunner.finishCurrentCall(apiResponse.toRunnerResponse());
    }


    @Override
    public void accept(RunnerResponse<String> runnerResponse) throws Exception {
        // Progress is dismissed before routing, and SilentLoginTaskCallback.accept runs the same
        // action again when it is delegated to.
        ratCall.getRunDismissProgress().run();
        APIResponse apiResponse = new APIResponse(context);
        if (runnerResponse.isSuccess()) {
            String result = runnerResponse.getResult();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                if (!jsonObject.has("actions")) {
                    if (jsonObject.has("access_token")) {
                        // getDuration is called once for the log line and again for the event, so
                        // the two values come from separate calls.
                        AppLogger.info("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        FingerprintEventTracker.track("Silent Login", "Access Token", true, DateUtil.getInstance().getDuration()).send();
                        new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
                    } else if (jsonObject.has("code") && jsonObject.optInt("statusCode") == 203) {
                        AppLogger.info("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        FingerprintEventTracker.track("Silent Login", "Auth Code", true, DateUtil.getInstance().getDuration()).send();
                        new SilentAuthCodeCallback(ratCall).accept(runnerResponse);
                    } else {
                        // Bodies with neither key are not tracked here and are left to
                        // SilentLoginTaskCallback to interpret.
                        new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
                    }
                } else {
                    AppLogger.error("200 Server Action flow");
                    // Update the RAS_Response
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response",
                            null));
                    try {
                        // The agent call is finished here only if the activity cannot be started.
                        ratCall.startNalActivity("ACTION_200_SERVER_ACTION", result);

                    } catch (AgentException e) {
                        apiResponse.setAgent_exception(e);
                        returnToAgent(apiResponse);
                        AppLogger.error("Silent login AgentException :", e.getMessage());
                    }
                }
            } catch (JSONException e) {
                // A body that is not JSON is still delegated, and SilentLoginTaskCallback then
                // treats it as a token response.
                new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
            }
        } else {
            AppLogger.info("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            // Failures are tracked as an unsuccessful access-token login carrying the error
            // message before they are delegated.
            FingerprintEventTracker.track("Silent Login", "Access Token", false, DateUtil.getInstance().getDuration()).withError(runnerResponse.getError().toMsg()).send();
            new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
        }
    }
}
