/*
 * Handles the result of a silent login call and finishes the pending agent call through
 * AsyncCallRunner. accept dismisses progress, then sends a successful body to doSuccess and a
 * failure to doError. A success either becomes an access token, built by the inherited onSuccess
 * and serialized into an APIResponse, or carries server actions that RatCall hands to a NAL
 * activity. Errors are sorted by type and by whether the server gave an error description.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SilentLoginTaskCallback extends LoginTaskCallback {
    @Inject
    AndroidUtils androidUtils;
    @Inject
    AsyncCallRunner asyncCallRunner;
    RatCall ratCall;
    IAMUser iamUser;
    AlertDialog.Builder alertDialogBuilder;
    private Context context;

    public SilentLoginTaskCallback(final RatCall ratCall, IAMUser iamUser, Context context) {
        Injection.instance().getComponent().inject(this);
        this.ratCall = ratCall;
        this.iamUser = iamUser;
        this.context = context;
    }

    /**
     * Every path that does not successfully start a NAL activity ends here, completing the
     * runner's current call.
     */
    void returnToAgent(APIResponse apiResponse) {
        asyncCallRunner.finishCurrentCall(apiResponse.toRunnerResponse());
    }

    void doSuccess(String result){
        APIResponse apiResponse = new APIResponse(context);
        JSONObject jsonObject = new JSONObject();
        try {
            // When the body is not valid JSON the trace is printed and the empty object remains,
            // so the missing "actions" key sends it down the token path below.
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!jsonObject.has("actions")) {
            AppLogger.info("detected access_token: 200 flow");
            try {
                // If onSuccess throws AuthenticationException, a RAS_Response remote action is
                // recorded from the exception and the error goes back to the agent instead of a
                // token.
                AccessToken accessToken = super.onSuccess(result);
                apiResponse.setToken(accessTokenSerializer.toString(accessToken));
                returnToAgent(apiResponse);
            } catch (AuthenticationException e) {
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", e));
                AppLogger.error("Silent Login AuthenticationException :", e.getMessage());
                apiResponse.setAgent_exception(e);
                returnToAgent(apiResponse);
            }
        } else {
            AppLogger.error("200 Server Action flow");
            // Update the RAS_Response
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response",
                    null));

            try {
                // The full body is passed on so the activity can act on its "actions"; the agent
                // call is finished here only if starting the activity throws.
                ratCall.startNalActivity("ACTION_200_SERVER_ACTION", result);
            } catch (AgentException e) {
                apiResponse.setAgent_exception(e);
                returnToAgent(apiResponse);
                AppLogger.error("Silent Login AgentException :", e.getMessage());
            }
        }
    }

    void doError(AgentException e) {
        // The base class sees the error first; the response is pre-filled with it, and a later
        // activity-start failure replaces it.
        super.onError(e);
        APIResponse apiResponse = new APIResponse(context);
        apiResponse.setAgent_exception(e);
        if (e instanceof BadHttpResponseException) {
            // A non-empty server description clears the stored access token before an activity
            // starts; an empty one leads to the checks in the else branch.
            if (!e.getServerErrorDescription("").isEmpty()) {
                // Clear the access token when the bad response carries a server error description
                ActionCreator.getInstance().clearAccessToken();
                String activityName = null;
                try {
                    UserInfo userInfo = ((State) Store.getInstance().getState()).userInfo();
                    // The biometric scan is chosen only when biometrics are enabled, registered
                    // and enrolled on the device; otherwise activityName stays null and is passed
                    // as is.
                    if (userInfo.isBioEnabled() && userInfo.isBioRegistered() && androidUtils
                            .isBioEnrolled()) {
                        activityName = "ACTION_BIO_AUTH_SCAN";
                    }
                    ratCall.startNalActivity(activityName, null);

                } catch (AgentException e1) {
                    apiResponse.setAgent_exception(e1);
                    returnToAgent(apiResponse);
                }
            } else {

                // Invoke ACTION_500_FLOW if biometric not enabled
                if (!((State) Store.getInstance().getState()).userInfo().isBioEnabled()) {
                    try {
                        ratCall.startNalActivity("ACTION_500_FLOW", null);
                    } catch (AgentException e1) {
                        apiResponse.setAgent_exception(e1);
                        returnToAgent(apiResponse);
                    }
                } else {
                    returnToAgent(apiResponse);
                }
            }
        } else {
            returnToAgent(apiResponse);
        }
    }

    @Override
    public void accept(RunnerResponse<String> runnerResponse) {
        // Dismissing progress before branching closes it on success and failure alike.
        ratCall.getRunDismissProgress().run();
        if (runnerResponse.isSuccess()) {
            doSuccess(runnerResponse.getResult());
        } else {
            AppLogger.error("Failed: error flow handling: ");
            doError(runnerResponse.getError());
        }
    }

}
