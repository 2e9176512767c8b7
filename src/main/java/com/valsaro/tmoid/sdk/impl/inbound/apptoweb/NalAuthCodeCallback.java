/*
 * Handles the result of the auth-code call made from the NAL screen, and routes each outcome to
 * the screen's presenter or to the async call runner. accept hides progress first. A success body
 * with server actions goes to the view unparsed; any other success body is parsed into an AuthCode
 * that finishes the pending call. A failure is logged and recorded, then mapped by HTTP status and
 * message text to an in-screen alert or a direct API response through showAlert and returnResult.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import app.log2.AppLogger;

import android.content.Context;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Nal auth code callback handles various error flows for Nal auth code call
 */
public class NalAuthCodeCallback extends AuthCodeCallback {

    /**
     * Must be non-null on every success path and on the error routing, which call getView() on it
     * directly; only the first progress hide and the two helpers check it.
     */
    private NalPresenter presenter;

    @Inject
    AsyncCallRunner asyncCallRunner;

    @Inject
    Context con;

    public NalAuthCodeCallback(NalPresenter aPresenter) {
        Injection.instance().getComponent().inject(this);
        presenter = aPresenter;
    }

    @Override
    public void accept(RunnerResponse<String> response) throws Exception {

        // Progress is hidden before branching, so it stops whether the call succeeded or failed.
        if (presenter != null) {
                presenter.getView().showProgress(false);
            }

        if (response.isSuccess()) {
            String nalResponse = response.getResult();
            // A body that is not a JSON object throws JSONException out of accept; nothing here
            // catches it.
            JSONObject jsonData = new JSONObject(response.getResult());
            //json contains actions to be handled by the nal screen
            if (jsonData.has("actions")) {
                AppLogger.error("200 Server Action flow");
                // Neither finishActivity nor finishCurrentCall runs on this path, so the pending
                // call stays open while the view handles the actions.
                presenter.getView().startServerAction(nalResponse, 4);
            } else {
                AppLogger.info("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());

                FingerprintEventTracker.record("Login", "Auth Code", true, DateUtil.getInstance().getDuration()).send();

                AppLogger.info("detected auth code: 200 flow");

                AuthCode code;
                // In auth-code mode the body is parsed as a code, published to the store, and its
                // SSO session id and TTL are saved; otherwise the superclass parses it through
                // onSuccess. Either result completes the pending call.
                if (((State) Store.getInstance().getState()).isAuthCode()) {
                    code = super.onSuccessCode(response.getResult());
                    ActionCreator.getInstance().gotAuthCode(code);
                    ssoManager.setSessionId(code.ssoSessionId());
                    ssoManager.setSessionTtl(code.ssoSessionTtl());
                } else {
                    code = super.onSuccess(response.getResult());
                }
                presenter.getView().finishActivity();
                asyncCallRunner.finishCurrentCall(RunnerResponse.success(code));
            }
        } else {
            //NAL error flow handling
            AppLogger.error("Failed: NAL error flow handling: ");
            RunnerResponse<AuthCode> appResponse;
            AgentException e = response.getError();
            // These defaults apply to non-HTTP errors: code 0 and an empty message match none of
            // the status branches below, so such errors reach the final else and are returned
            // without an alert.
            int responseCode = 0;
            String responseMsg = "";
            String errorDescription = "";
            if (e instanceof BadHttpResponseException) {
                BadHttpResponseException e1 = (BadHttpResponseException) e;
                responseCode = e1.getResponseCode();
                responseMsg = e1.getMessage();
                errorDescription = e1.getServerErrorDescription("Unknown error.");
            }

            super.onError(e);

            //for error flow diagnostics
            AppLogger.info("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());

            FingerprintEventTracker.record("Login", "Auth Code", false, DateUtil.getInstance().getDuration())
                    .setErrorMessage(response.getError().toMsg()).send();

            appResponse = RunnerResponse.error(response.getError());
            AppLogger.debug("response code: %s, msg: %s", responseCode, responseMsg);
            presenter.getView().showProgress(false);

            // The exact codes 400, 401 and 403 are tested first, so the below-500 check only sees
            // other codes. For example, a 409 whose message contains responseDataJSON and
            // hard_lock_reason, in any case, gets an Error400 alert. A 404 without
            // responseDataJSON falls through to the Error500 alert.
            if (responseCode == 400) {
                //All 400 errors should stay on the NAL
                AppLogger.debug("All 400 errors should stay on the NAL");
                showAlert(errorDescription, appResponse, "Error400");
            } else if (responseCode == 401) {
                //All 401 errors should follow fallback login
                AppLogger.debug("401 flow. Follows fallback login");
                presenter.getView().showProgress(false);
                // A 401 shows the generic server-error text, not the server's description.
                showAlert(context.getString(R.string.error500_message), appResponse, "Error500");
            } else if (responseCode == 403) {
                //All 403 errors should return response to client
                AppLogger.debug("403 errors should return response to client & close NAL");
                returnResult(appResponse);
            } else if (responseCode < 500 && responseMsg.toUpperCase().contains("responseDataJSON".toUpperCase())) {
                //All other 400 errors should follow fallback login apart from hard/soft lock cases
                AppLogger.debug("All 400 errors should follow fallback login except hard/soft lock cases");
                if (responseMsg.toUpperCase().contains("iam_user_account_soft_locked".toUpperCase()) || responseMsg.toUpperCase().contains("Hard_lock_reason".toUpperCase()))
                    showAlert(errorDescription, appResponse, "Error400");
                else
                    showAlert(errorDescription, appResponse, "Error500");
            } else if (e instanceof BadHttpResponseException) {
                //All remaining error codes should follow fallback login
                AppLogger.info("Remaining error codes. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(context.getString(R.string.error500_message), appResponse, "Error500");
            } else {
                //All other errors. No need of any alert. It should just return error response
                AppLogger.debug("All client side exceptions reported immediately");
                returnResult(appResponse);
            }

        }
    }

    /**
     * Pops the alert only when the store reports the agent connected; otherwise the error goes
     * straight back as an API response. If the agent is connected but the presenter is null,
     * nothing is reported.
     */
    private void showAlert(String errorMessage, RunnerResponse<AuthCode> response, String errorType) {

        if (((State) Store.getInstance().getState()).isAgentConnected()) {
            if (presenter != null) {
                presenter.getView().popAlertDialog(errorMessage, errorType);
            }
        } else {
            returnResult(response);
        }
    }

    /**
     * Converts the runner response to API form through the superclass and hands it to the
     * presenter; with no presenter the result is dropped.
     */
    private void returnResult(RunnerResponse<AuthCode> response) {
        if (presenter != null) {
            presenter.returnApiResponse(super.toAPIResponse(response));
        }

    }
}
