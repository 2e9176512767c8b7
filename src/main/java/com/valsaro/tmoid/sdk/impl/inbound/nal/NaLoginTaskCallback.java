/*
 * Turns the result of a native login call into an outcome for the login screen and its client.
 * accept is the entry point. A successful body without an "actions" key is treated as a token
 * response: it is handed to the inherited onSuccess and recorded in the shared store through
 * ActionCreator and in IAMAgentStateHolder. A body with "actions" is passed to the view as a
 * server action. A failure is sorted by HTTP status into either an alert that keeps the screen
 * open or a result returned to the client with the screen closed. The store's current login
 * attempt decides which user the tokens are saved as.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import android.content.Context;

import com.google.gson.Gson;
import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NaLoginTaskCallback extends LoginTaskCallback {

    @Inject
    AndroidUtils utils;

    @Inject
    Context context;

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    /**
     * Both are set once by the constructor and read by accept; presenter also supplies the view
     * that shows progress and alerts and closes the screen.
     */
    IAMUser iamUser;NalPresenter presenter;

    public NaLoginTaskCallback(IAMUser iamUser, NalPresenter presenter) {
        // Injection runs before the arguments are stored, so context, utils, iamAgentStateHolder
        // and the inherited injected members are ready for any later call.
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.presenter = presenter;
    }

    /**
     * On success the payload carries the token serialized by the inherited accessTokenSerializer,
     * and on failure it carries the AgentException; only one of the two is set on the new
     * APIResponse.
     */
    APIResponse toAPIResponse(RunnerResponse<AccessToken> response) {
        APIResponse apiResponse = new APIResponse(context);
        if (response.isSuccess()) {
            apiResponse.setToken(accessTokenSerializer.toString(response.getResult()));
        } else {
            apiResponse.setAgent_exception(response.getError());
        }
        return apiResponse;
    }

    /**
     * Leaves the login screen open; the token path in accept uses it both for success and for an
     * AuthenticationException.
     */
    void returnResult(RunnerResponse<AccessToken> response) {
        presenter.returnApiResponse(toAPIResponse(response));
    }

    /**
     * The presenter receives the payload before the view is closed; used for 403s, client-side
     * exceptions and any alert that cannot be shown because no agent is connected.
     */
    void returnResultAndFinish(RunnerResponse<AccessToken> response) {
        returnResult(response);
        presenter.getView().finishActivity();
    }

    //When a user goes through the NAL and logs in will interpret the response from IAM and dispatch actions
    //to update the state object. This gets tokens from IAM and sends back to client. Also tracks
    //events and errors.
    @Override
    public void accept(RunnerResponse<String> response) {

        // Success only means a body came back; whether it holds tokens or a server action is
        // decided from its JSON keys below.
        if (response.isSuccess()) {
            AppLogger.debug("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            AppLogger.debug("Succeeded");
            presenter.getView().showProgress(false);
            String loginResponse = response.getResult();
            // Starts as an empty object, so a body that fails to parse has no "actions" key and
            // falls into the token branch, where onSuccess receives the raw string.
            JSONObject jsonResponse = new JSONObject();
            try {
                jsonResponse = new JSONObject(loginResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!jsonResponse.has("actions")) {
                AppLogger.debug("detected access_token: 200 flow");

                RunnerResponse<AccessToken> result;

                try {

                    // Read once into a local and used both before and after onSuccess; values
                    // other than NOT_ME_USER and MAIN_USER skip both blocks and only update
                    // keep-me-logged-in.
                    LoginAttemptUser loginAttemptUser = ((State) (Store.getInstance().getState())).currentLoginAttempt();
                    if (loginAttemptUser == LoginAttemptUser.NOT_ME_USER) {
                        ActionCreator.getInstance().setPrimaryUser(false);
                        // Runs after setPrimaryUser(false) but before logInNotMe, so it copies
                        // whatever token or auth code the store holds before the not-me login
                        // action is dispatched.
                        savePrimaryUserInfo();
                        ActionCreator.getInstance().logInNotMe();
                    }


                    // If onSuccess throws, the not-me changes made above have already been
                    // applied and are not undone. Main-user changes are applied only after it succeeds.
                    AccessToken value = onSuccess(loginResponse);
                    // Main-user state is committed only after onSuccess returned a token: the
                    // presenter checks for a new registration, the state holder records the user
                    // id and moves to LOGGED_IN, and the store marks the user primary.
                    if(loginAttemptUser == LoginAttemptUser.MAIN_USER) {
                        presenter.checkNewUserRegister(iamUser.getUserId());
                        iamAgentStateHolder.getLogin_state().setUserIdentifier(iamUser.getUserId());
                        iamAgentStateHolder.getLogin_state().change(LoginState.LOGGED_IN);
                        ActionCreator.getInstance().setPrimaryUser(true);
                    }
                    // Applies to every successful token response, whichever user logged in.
                    ActionCreator.getInstance().setKeepMeLoggedIn(iamUser.getKeepMeLoggedIn());
                    result = RunnerResponse.success(value);
                } catch (AuthenticationException e) {
                    // Only AuthenticationException is caught here; it is reported as a
                    // RAS_Response action carrying the exception and returned as an error without
                    // closing the screen.
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", e));
                    AppLogger.error("NAL Login Access Token Response :", e.getMessage());
                    result = RunnerResponse.error(e);
                }

                returnResult(result);
            } else if (jsonResponse.has("actions")) {
                AppLogger.error("200 Server Action flow");
                //Start timing the server action
                DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();
                // The telemetry label follows the store: "Auth Code" when the flow is for an auth
                // code, otherwise "Access Token". A failure to read "actions" is only printed, and
                // the view is still told below.
                if (((State) Store.getInstance().getState()).isAuthCode()) {
                    //Telemetry for the server action
                    try {
                        FingerprintEventTracker.startTracking(jsonResponse.get("actions").toString(), "Auth Code").submit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //Telemetry for the server action
                    try {
                        FingerprintEventTracker.startTracking(jsonResponse.get("actions").toString(), "Access Token").submit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Dispatched with no exception, unlike the AuthenticationException path; the view
                // then receives the unparsed body.
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
                presenter.getView().showProgress(false);
                presenter.getView().serverActionType("ACTION_200_SERVER_ACTION", loginResponse);
            }
        } else {

            AppLogger.error("Failed: NAL error flow handling: ", response.getError().getMessage());

            // After this reset, a later token response skips both the not-me and main-user blocks
            // unless the attempt is set again.
            ActionCreator.getInstance().currentUserLoginAttempt(LoginAttemptUser.UNKNOWN);

            AgentException exceptionValue = response.getError();

            // The parent's error handling runs before telemetry and before any alert or result.
            super.onError(exceptionValue);

            //Telemetry for login attempt
            AppLogger.debug("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            FingerprintEventTracker.startTracking("Login", "Access Token", false, DateUtil.getInstance().getDuration()).withError(response.getError().toMsg()).submit();
            // These defaults hold for any error that is not a BadHttpResponseException: code 0 and
            // empty strings never match the 400/401/403 checks or the responseDataJSON test, so
            // such errors end in the last branch.
            int responseCode = 0;
            String exceptionMessage = "";
            String error_description = "";

            if (exceptionValue instanceof BadHttpResponseException) {
                BadHttpResponseException badHttpResponseException = (BadHttpResponseException) exceptionValue;
                responseCode = badHttpResponseException.getResponseCode();
                exceptionMessage = badHttpResponseException.getMessage();
                // The server description, with "Unknown error." as the fallback passed in, is the
                // text that the 400 and responseDataJSON alerts display.
                error_description = badHttpResponseException.getServerErrorDescription("Unknown error.");

            }

            RunnerResponse<AccessToken> result = RunnerResponse.error(response.getError());
            AppLogger.log("response code: %s, msg: %s", responseCode, exceptionMessage);
            presenter.getView().showProgress(false);

            // Branches are tried in order, so a specific status wins over the message test. For
            // example, a BadHttpResponseException with code 404 and a message containing
            // "responseDataJSON" and "Hard_lock_reason" shows an Error400 alert. The same
            // exception with code 502 shows the generic Error500 alert. An error with code 0 that
            // is not a BadHttpResponseException is returned and the screen closes.
            if (responseCode == 400) {
                AppLogger.log("All 400 errors should stay on the NAL");
                showAlert(error_description, result, "Error400");

            } else if (responseCode == 401) {
                AppLogger.log("401 flow. Follows fallback login");
                presenter.getView().showProgress(false);
                // A 401 shows the generic error500 string and code, not the server description.
                showAlert(context.getString(R.string.error500_message), result, "Error500");

            } else if (responseCode == 403) {
                AppLogger.log("403 errors should return response to client & close NAL");
                returnResultAndFinish(result);

            } else if (responseCode < 500 && exceptionMessage.toUpperCase().contains(("responseDataJSON").toUpperCase())) {
                AppLogger.log("All 400 errors should follow fallback login except hard/soft lock cases");
                if (exceptionMessage.toUpperCase().contains(("iam_user_account_soft_locked").toUpperCase()) || exceptionMessage.toUpperCase().contains(("Hard_lock_reason").toUpperCase())) {
                    showAlert(error_description, result, "Error400");
                } else {
                    showAlert(error_description, result, "Error500");
                }
            } else if (exceptionValue instanceof BadHttpResponseException) {
                AppLogger.log("Remaining error codes. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(context.getString(R.string.error500_message), result, "Error500");
            } else {
                AppLogger.log("All client side exceptions reported immediately");
                returnResultAndFinish(result);
            }


        }
    }

    /*
    Shows the alert dialog when the agent is connected, otherwise returns the result and closes the NAL
    * */
    private void showAlert(String message, RunnerResponse<AccessToken> result, String errorCode) {
        // Each call ends in exactly one of a dialog, which leaves the result unsent and the screen
        // open, or a returned result with the screen closed.
        if (((State) Store.getInstance().getState()).isAgentConnected()) {
            presenter.getView().popAlertDialog(message, errorCode);
        } else {
            returnResultAndFinish(result);
        }
    }


    /**
     * Prefers the stored access token: if its uuid is non-empty it is saved as JSON through Gson
     * using ImmutableAccessToken as the type. Otherwise an auth code with a non-empty uuid is
     * saved the same way, and when both uuids are empty nothing is saved.
     */
    private void savePrimaryUserInfo() {

        if(utils.isNotEmpty(((State) (Store.getInstance().getState())).accessToken().uuid())) {

            AccessToken accessToken = ((State) (Store.getInstance().getState())).accessToken();
            String  accessTokenString = new Gson().toJson(accessToken, ImmutableAccessToken.class);
            ActionCreator.getInstance().savePrimaryUserTokenResponse(accessTokenString);
        } else if(utils.isNotEmpty(((State) (Store.getInstance().getState())).authCode().uuid())) {
            AuthCode authCode = ((State) (Store.getInstance().getState())).authCode();
            String authCodeString = new Gson().toJson(authCode, ImmutableAuthCode.class);
            ActionCreator.getInstance().savePrimaryUserCodeResponse(authCodeString);
        }

    }

}
