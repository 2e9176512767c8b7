/*
 * Launches a web view screen for a profile request as an asynchronous SDK call and reports
 * failures to the call runner. run checks connectivity, then startWebActivity puts the request and
 * URL into an Intent for IAMWebViewActivity. Any AgentException ends the current call with an
 * error response. After a successful launch run does not finish the call; returnToAgent is the
 * shown path that finishes it with a response.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import app.log2.AppLogger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import javax.inject.Inject;

public class ManageSupProfileCall extends SdkCallable {

    private Activity activity;
    private APIRequest request;
    private String url;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    AsyncCallRunner asyncCallRunner;

    @Inject
    public ManageSupProfileCall(Activity activity, APIRequest request, String url) {
        this.activity = activity;
        this.request = request;
        this.url = url;

        // Fills networkUtils and asyncCallRunner from the shared component at once, so an instance
        // made with plain new has both before run reads them.
        Injection.instance().getComponent().inject(this);
    }

    public Activity getActivity() {
        return activity;
    }

    void returnToAgent(APIResponse response) {
        // Ends the current runner call with the converted response; asyncCallRunner must already
        // be injected.
        asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
    }

    private void throwOnError(APIResponse response) throws AgentException {
        // Cancellation is checked before errors, so a canceled response raises
        // RequestCanceledException even if it also carries errors.
        if (response.isRequestHasBeenCanceled()) {
            throw new RequestCanceledException();
        }

        if (response.hasErrors()) {
            throw response.getAgent_exception();
        }
    }

    /**
     * Start webview activity.
     *
     * @throws AgentException for any exception.
     */
    protected void startWebActivity() throws AgentException {

        // Repeats the connectivity check so a direct call, not only one through run, fails before
        // the Intent is built.
        if (!networkUtils.isNetwork()) {
            throw new NoNetworkException();
        }

        AppLogger.log("entered startWebActivity");
        Intent intent = new Intent(activity, IAMWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("apiRequest", request);
        intent.putExtras(bundle);
        intent.putExtra("profile_web_view_url", url);

        try {
            activity.startActivity(intent);
        } catch (AndroidRuntimeException e) {
            // Wraps the platform failure so run reports it through the same AgentException path.
            throw new AgentException(e);
        }
    }

    /**
     * Entry point for ManageSupProfileCall service.
     */
    @Override
    public void run() {
        if (!networkUtils.isNetwork()) {
            // With no network the call ends here and startWebActivity is never reached.
            RunnerResponse runnerResponse = RunnerResponse.error(new NoNetworkException());
            asyncCallRunner.finishCurrentCall(runnerResponse);
            return;
        }

        try {
            startWebActivity();
        } catch (AgentException e) {
            RunnerResponse runnerResponse = RunnerResponse.error(e);
            asyncCallRunner.finishCurrentCall(runnerResponse);
        }
    }

    /**
     * Cancel current call.
     */
    @Override
    public void cancel() {
        // Relaunching the caller's own class with FLAG_ACTIVITY_CLEAR_TOP brings it back on top
        // and closes activities above it in the task.
        Intent intent = new Intent(activity, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A failed relaunch is only logged, so super.cancel() still runs.
            AppLogger.log(e, "unable to CLEAR_TOP for %s", activity.getClass());
        }

        super.cancel();
    }
}
