/*
 * Handles the result of a silent auth-code call started through a RatCall. A success body is
 * parsed as JSON. If it has an actions key it is forwarded to the NAL activity; otherwise it
 * becomes an AuthCode that completes the runner's current call. A failure shows a toast, is
 * recorded, and goes to doError, which may hold the result behind a modal dialog until the user
 * taps OK. Every completion of the call goes through returnToAgent.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import app.log2.AppLogger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Silent auth code callback
 */
public class SilentAuthCodeCallback extends AuthCodeCallback {

    AlertDialog.Builder alertDialogBuilder;
    /**
     * Supplies the activity for the toast and dialog, the progress-dismiss runnable and the NAL
     * launcher.
     */
    RatCall ratCall;

    @Inject
    AsyncCallRunner asyncCallRunner;

    public SilentAuthCodeCallback(RatCall ratCall) {
        Injection.instance().getComponent().inject(this);
        this.ratCall = ratCall;
    }

    @Override
    public void accept(RunnerResponse<String> response) throws Exception {
        // Progress is dismissed first on every outcome, including the actions hand-off.
        ratCall.getRunDismissProgress().run();
        if (response.isSuccess()) {
            JSONObject jsonData = new JSONObject(response.getResult());
            if (jsonData.has("actions")) {
                AppLogger.error("200 Server Action flow");
                try {
                    // Only a failure to start the NAL activity finishes the call here; after a
                    // successful start, the method returns with the call still open.
                    ratCall.startNalActivity("ACTION_200_SERVER_ACTION",
                        response.getResult());
                } catch (AgentException e) {
                    returnToAgent(RunnerResponse.error(e));
                }
                return;
            }

            AuthCode authCode;
            AppLogger.info("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());

            FingerprintEventTracker.record("Silent Login", "Auth Code", true, DateUtil.getInstance().getDuration()).send();

            AppLogger.info("detected auth code: 200 flow");
            // optInt yields 0 when statusCode is absent or not numeric. So only an explicit 203 in
            // the body, or auth-code mode in the store, takes the path that publishes the code and
            // saves its SSO session id and TTL.
            if (((State) Store.getInstance().getState()).isAuthCode() || jsonData.optInt("statusCode") == 203 ) {
                AppLogger.info("Received Authcode", response.getResult());
                authCode = super.onSuccessCode(response.getResult());
                ActionCreator.getInstance().gotAuthCode(authCode);
                ssoManager.setSessionId(authCode.ssoSessionId());
                ssoManager.setSessionTtl(authCode.ssoSessionTtl());
            } else {
                authCode = super.onSuccess(response.getResult());
            }
            final RunnerResponse<AuthCode> appResponse = RunnerResponse.success(authCode);
            ratCall.getRunDismissProgress().run();
            returnToAgent(appResponse);
        } else {
            //Silent error flow handling
            AppLogger.error("Failed: Silent error flow handling: ");
            Toast.makeText(this.ratCall.getActivity(), "Silent auth code failed", Toast.LENGTH_SHORT).show();

            AppLogger.info("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());

            FingerprintEventTracker.record("Silent Login", "Auth Code", false, DateUtil.getInstance().getDuration())
                    .setErrorMessage(response.getError().toMsg()).send();

            doError(response, response.getError());
        }
    }

    private void doError(final RunnerResponse<String> response, AgentException e) {

        super.onError(e);
        final RunnerResponse<AuthCode> appResponse =  RunnerResponse.error(response.getError());

        if (e instanceof BadHttpResponseException) {
            BadHttpResponseException e1 = (BadHttpResponseException) e;
            String errorDescription = e1.getServerErrorDescription("");
            // With no description text, the error is returned at once instead of waiting on a
            // dialog.
            if(!errorDescription.isEmpty()){
                Context context = this.ratCall.getActivity();
                alertDialogBuilder = new AlertDialog.Builder(context);
                // Not cancelable, so a back press or an outside touch cannot dismiss it; tapping
                // OK is what finishes the call on this path.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage(errorDescription);
                alertDialogBuilder.setPositiveButton(
                    context.getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            returnToAgent(appResponse);
                        }
                    });
                AlertDialog dialog = alertDialogBuilder.create();
                dialog.show();
            }else{
                returnToAgent(appResponse);
            }
        } else {
            returnToAgent(appResponse);
        }

    }

    /**
     * Single exit to the runner: completes the current call with the given success or error.
     */
    private void returnToAgent(RunnerResponse<AuthCode> response) {
        asyncCallRunner.finishCurrentCall(response);
    }
}
