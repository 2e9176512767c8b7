/*
 * Receives the raw result of a native login call and picks the handler for it. A successful body
 * is parsed as JSON. An "actions" key is handled here as a server action, and an "access_token"
 * key or any unmatched body goes to a new NaLoginTaskCallback. A "code" key with statusCode 203
 * goes to a new NalLoginAuthCodeTaskCallBack; unparseable bodies and failures also go to
 * NaLoginTaskCallback, with each delegate built per response from the same user and presenter.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NalLoginTaskCallbackConsumer implements Consumer<RunnerResponse<String>> {

    @Inject
    RemActionFactory remActionFactory;

    @Inject
    Context context;

    private final NalPresenter presenter;
    private final IAMUser iamUser;

    public NalLoginTaskCallbackConsumer(IAMUser iamUser, NalPresenter presenter) {
        // Injection fills remActionFactory and context before the final fields are set.
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.presenter = presenter;
    }


    /**
     * Routes the NA login response:
     * a response with "code" and statusCode 203 follows "NalLoginAuthCodeTaskCallBack",
     * a server action response is handled here,
     * everything else continues with the "NaLoginTaskCallback" flow.
     */
    @Override
    public void accept(RunnerResponse<String> response) {

        if (response.isSuccess()) {

            String loginResponse = response.getResult();

            try{

                // A body that is not a JSON object throws here and reaches NaLoginTaskCallback
                // through the catch below, which then treats it as a token response.
                JSONObject jsonResponse = new JSONObject(loginResponse);

                // "actions" is checked before any other key, so a body holding both "actions" and
                // "access_token" is handled as a server action.
                if(!jsonResponse.has("actions")){

                    // "access_token" wins over "code". A body with "code" also needs statusCode
                    // 203, and since optInt yields 0 for a missing statusCode, a body with only
                    // "code" falls to the last branch.
                    if(jsonResponse.has("access_token")) {

                        new NaLoginTaskCallback(iamUser, presenter).accept(response);

                    } else if(jsonResponse.has("code") && jsonResponse.optInt("statusCode")== 203) {

                        new NalLoginAuthCodeTaskCallBack(iamUser, presenter).accept(response);

                    } else {
                        new NaLoginTaskCallback(iamUser, presenter).accept(response);
                    }

                } else {//Server action flow
                    AppLogger.error("200 Server Action flow");
                    // Makes the same RAS_Response dispatch and view calls as NaLoginTaskCallback's
                    // server-action branch, but without its start-time stamp or telemetry.
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
                    presenter.getView().showProgress(false);
                    presenter.getView().serverActionType("ACTION_200_SERVER_ACTION", loginResponse);
                }

            } catch(JSONException e) {
                new NaLoginTaskCallback(iamUser, presenter).accept(response);
            }

        } else {
            new NaLoginTaskCallback(iamUser, presenter).accept(response);
        }
    }

    protected void onError(AgentException exceptionValue) {
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", exceptionValue));
        AppLogger.error("Server Exception :", exceptionValue.getMessage());
    }
}
