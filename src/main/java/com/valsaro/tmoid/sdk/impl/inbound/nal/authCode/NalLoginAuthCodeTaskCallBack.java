/*
 * Handles the login auth code response on the NAL screen. A successful body with an "actions" key
 * goes to the server-action screen. Any other success is parsed as an auth code, the store is
 * updated according to whether the main user or a "not me" user is logging in, and the result goes
 * to the presenter. A failure is reported through the base onError. Then, chosen by HTTP status
 * and message, the code either shows an in-screen alert or returns the error and finishes the
 * activity. The Store and ActionCreator singletons and the agent state holder are the shared state
 * it changes.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import app.log2.AppLogger;

import android.content.Context;

import com.google.gson.Gson;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NalLoginAuthCodeTaskCallBack
        extends LoginTaskAuthCodeCallBack {
    /**
     * presenter and iamUser are not injected. The constructor sets them after the injected fields
     * are filled.
     */
    NalPresenter presenter;

    @Inject
    Context context;

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    AndroidUtils utils;

    IAMUser iamUser;

    public NalLoginAuthCodeTaskCallBack(IAMUser iamUser, NalPresenter presenter) {
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.presenter = presenter;
    }

    /**
     * The response is always marked as an auth code. On success it carries the serialized auth
     * code, on failure the exception, never both.
     */
    APIResponse toAPIResponse(RunnerResponse<AuthCode> runnerResponse) {
        APIResponse apiResponse = new APIResponse(context);
        apiResponse.setIsAuthCode(true);
        if (runnerResponse.isSuccess()) {
            apiResponse.setAuthCode(authCodeSerializer.toString(runnerResponse.getResult()));
        } else {
            apiResponse.setAgent_exception(runnerResponse.getError());
        }
        return apiResponse;
    }

    void returnResult(RunnerResponse<AuthCode> runnerResponse) {
        presenter.returnApiResponseAuthCode(toAPIResponse(runnerResponse));
    }

    /**
     * The presenter receives the result before the activity is finished.
     */
    void returnResultAndFinish(RunnerResponse<AuthCode> runnerResponse) {
        returnResult(runnerResponse);
        presenter.getView().finishActivity();
    }

    @Override
    public void accept(RunnerResponse<String> runnerResponse) {

        RunnerResponse<AuthCode> authCodeRunnerResponse;

        if (runnerResponse.isSuccess()) {
            AppLogger.debug("Succeeded");
            presenter.getView().showProgress(false);
            String result = runnerResponse.getResult();
            // The object starts empty, so a body that is not JSON has no "actions" key and is
            // handled as the auth code flow.
            JSONObject SCPayload = new JSONObject();
            try {
                SCPayload = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: a body {"actions":[...]} goes to the server-action branch, while a body
            // such as {"code":"..."} goes here.
            if (!SCPayload.has("actions")) {
                AppLogger.debug("detected access_token/code flow");
                try {
                    // The attempt type is read once, before any changes. For a not-me login,
                    // savePrimaryUserInfo reads the existing token or code from the store before
                    // onSuccess dispatches the new auth code.
                    LoginAttemptUser loginAttemptUser = ((State)Store.getInstance().getState()).currentLoginAttempt();

                    if (loginAttemptUser == LoginAttemptUser.NOT_ME_USER) {
                        ActionCreator.getInstance().logInNotMe();
                        ActionCreator.getInstance().setPrimaryUser(false);
                        savePrimaryUserInfo();
                    }
                    // Parsing runs after the not-me changes above, which a failing parse leaves in
                    // place. Main-user changes are applied only after it succeeds.
                    AuthCode authCode = super.onSuccess(result);
                    // Only a main-user login updates the login state holder and marks the user as
                    // primary. Other attempt values, such as UNKNOWN, skip both blocks but still
                    // set keep-me-logged-in.
                    if (loginAttemptUser == LoginAttemptUser.MAIN_USER) {
                        presenter.checkNewUserRegister(iamUser.getUserId());

                        iamAgentStateHolder.getLogin_state().setUserIdentifier(iamUser.getUserId());
                        iamAgentStateHolder.getLogin_state().change(LoginState.LOGGED_IN);
                        ActionCreator.getInstance().setPrimaryUser(true);
                    }
                    ActionCreator.getInstance().setKeepMeLoggedIn(iamUser.getKeepMeLoggedIn());
                    authCodeRunnerResponse = RunnerResponse.success(authCode);
                } catch (AuthenticationException error) {
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", error));
                    authCodeRunnerResponse = RunnerResponse.error(error);
                    AppLogger.error("NAL login Auth Code Exception: ", authCodeRunnerResponse.getError().getMessage());
                }
                // In this flow the activity stays open on both success and auth failure, and only
                // the presenter is told.
                returnResult(authCodeRunnerResponse);
            } else {
                AppLogger.error("200 Server Action flow");
                // The server-action flow reports with a null error and passes the raw body to the
                // view. Nothing is returned to the presenter here.
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
                presenter.getView().showProgress(false);
                presenter.getView().serverActionType("ACTION_200_SERVER_ACTION", result);
            }
        } else {
            AppLogger.error("Failed: NAL error flow handling: " , runnerResponse.getError().getMessage());
            // The attempt type is reset, so a later response is not treated as the same main or
            // not-me login.
            ActionCreator.getInstance().currentUserLoginAttempt(LoginAttemptUser.UNKNOWN);
            AgentException error = runnerResponse.getError();
            super.onError(error);
            authCodeRunnerResponse = RunnerResponse.error(runnerResponse.getError());
            // A non-HTTP error keeps code 0 and empty strings. That fails every check below up to
            // the last branch, so it is returned and the activity finishes.
            int responseCode = 0;
            String exceptionMsg = "";
            String errorDescription = "";
            if (error instanceof BadHttpResponseException) {
                BadHttpResponseException exception = (BadHttpResponseException) error;
                responseCode = exception.getResponseCode();
                exceptionMsg = exception.getMessage();
                errorDescription = exception.getServerErrorDescription("Unknown error.");
            }
            AppLogger.info("response code: %s, msg: %s", responseCode, exceptionMsg);
            presenter.getView().showProgress(false);
            // Branches are checked in order. 400 shows the server description as Error400. 401
            // shows the generic message as Error500. 403 returns the error and finishes. Below
            // 500, a message that contains "responseDataJSON" in any case shows the server
            // description: as Error400 for soft or hard locks, otherwise as Error500. Any other
            // HTTP error, such as 500, shows the generic message as Error500.
            if (responseCode == 400) {
                AppLogger.info("All 400 errors should stay on the NAL");
                showAlert(errorDescription, authCodeRunnerResponse, "Error400");
            } else if (responseCode == 401) {
                AppLogger.info("401 flow. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(context.getString(R.string.error500_message), authCodeRunnerResponse, "Error500");


            } else if (responseCode == 403) {
                AppLogger.info("403 errors should return response to client & close NAL");
                returnResultAndFinish(authCodeRunnerResponse);
            } else if (responseCode < 500 && exceptionMsg.toUpperCase().contains("responseDataJSON".toUpperCase())) {
                AppLogger.info("All 400 errors should follow fallback login except hard/soft lock cases");
                if (exceptionMsg.toUpperCase().contains("iam_user_account_soft_locked".toUpperCase()) || exceptionMsg.toUpperCase().contains("Hard_lock_reason".toUpperCase())) {
                    showAlert(errorDescription, authCodeRunnerResponse, "Error400");
                } else {
                    showAlert(errorDescription, authCodeRunnerResponse, "Error500");
                }
            } else if (error instanceof BadHttpResponseException) {
                AppLogger.info("Remaining error codes. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(context.getString(R.string.error500_message), authCodeRunnerResponse, "Error500");
            } else {
                AppLogger.info("All client side exceptions reported immediately");
                returnResultAndFinish(authCodeRunnerResponse);
            }
        }
    }

    /**
     * An alert is shown only while the agent is connected. Otherwise the error is returned and the
     * activity finishes instead.
     */
    private void showAlert(String errorDescription, RunnerResponse<AuthCode> authCodeRunnerResponse, String ALERT_TYPE) {
        if(((State)Store.getInstance().getState()).isAgentConnected()){
            presenter.getView().popAlertDialog(errorDescription, ALERT_TYPE);
        }else{
            returnResultAndFinish(authCodeRunnerResponse);
        }


    }


    /**
     * A stored access token with a non-empty uuid wins over the auth code. If neither has a uuid,
     * nothing is saved. Each value is serialized with Gson using its immutable type.
     */
    private void savePrimaryUserInfo() {
        if (utils.isNotEmpty(((State)Store.getInstance().getState()).accessToken().uuid())) {
            AccessToken primaryToken = ((State)Store.getInstance().getState()).accessToken();
            String primaryTokenString = new Gson().toJson(primaryToken, ImmutableAccessToken.class);
            ActionCreator.getInstance().savePrimaryUserTokenResponse(primaryTokenString);

        } else if (utils.isNotEmpty(((State)Store.getInstance().getState()).authCode().uuid())) {
            AuthCode primaryCode = ((State)Store.getInstance().getState()).authCode();
            String primaryCodeString = new Gson().toJson(primaryCode, ImmutableAuthCode.class);
            ActionCreator.getInstance().savePrimaryUserCodeResponse(primaryCodeString);
        }
    }

}
