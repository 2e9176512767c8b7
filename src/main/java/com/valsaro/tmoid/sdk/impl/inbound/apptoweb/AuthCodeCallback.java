/*
 * Base for RxJava consumers of a string network result that turn an authorization code response
 * into an AuthCode and record its SSO session id and TTL in SsoManager. onSuccess also sends the
 * code back to the web caller by opening the caller's redirect target, while onSuccessCode only
 * parses and stores the session. Every path, including onError, first reports a RAS_Response
 * action through ActionCreator. toAPIResponse wraps either outcome for the helper library. The
 * injected fields must be set by AuthCodeCallback_MembersInjector before any method runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import app.log2.AppLogger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public abstract class AuthCodeCallback implements Consumer<RunnerResponse<String>> {
    /**
     * Query parameter names used to read the stored deep link and to build the return URI.
     */
    public static final String AUTH_CODE = "code";
    public static final String REDIRECT_URI = "redirect_uri";
    public static final String STATE = "state";
    public static final String ERROR_KEY = "authorization_code_response";

    @Inject
    AuthCodeSerializer authCodeSerializer;
    @Inject RemActionFactory remActionFactory;
    @Inject
    Context context;
    @Inject SsoManager ssoManager;

    protected AuthCode onSuccess(String result) throws AuthenticationException {
        // The RAS_Response action is reported before parsing, so it goes out even if fromAuthJson
        // then throws AuthenticationException.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response",null));
        AuthCode authCode = authCodeSerializer.fromAuthJson(result);
        ssoManager.setSessionId(authCode.ssoSessionId());
        ssoManager.setSessionTtl(authCode.ssoSessionTtl());
        // The stored app-to-web redirect URI is the deep link that started the flow; its
        // redirect_uri query parameter names where the code is returned.
        Uri redirectUri = Uri.parse(Store.getInstance().getState().appToWeb().redirectUri());
        String target = redirectUri.getQueryParameter(REDIRECT_URI);
        // With no redirect_uri target, no view is opened and the parsed code is only returned.
        if (target == null) {
            return authCode;
        }
        // The target keeps its own path and query and gains the new code plus the state value
        // copied from the deep link.
        Uri resultUri = Uri.parse(target).buildUpon()
                .appendQueryParameter(AUTH_CODE, authCode.code())
                .appendQueryParameter(STATE,redirectUri.getQueryParameter(STATE))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, resultUri);
        // Opens the result URI with whichever app handles ACTION_VIEW for it.
        context.startActivity(intent);
        return authCode;
    }

    /**
     * Same action report, parsing and session update as onSuccess, without the redirect step.
     */
    protected AuthCode onSuccessCode(String result) throws AuthenticationException {
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response",null));
        AuthCode authCode = authCodeSerializer.fromAuthJson(result);
        ssoManager.setSessionId(authCode.ssoSessionId());
        ssoManager.setSessionTtl(authCode.ssoSessionTtl());
        return authCode;
    }

    protected void onError(AgentException agentException) {
        // The exception goes with the RAS_Response action, so the report carries the failure.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", agentException));

        AppLogger.error("Authcode Error :", agentException.getMessage());
    }

    protected APIResponse toAPIResponse(RunnerResponse<AuthCode> response) {
        APIResponse apiResponse = new APIResponse(context);

        // Success puts the AuthCode as Gson JSON into the token field; failure sets only the
        // error.
        if (response.isSuccess()) {
            apiResponse.setToken(authCodeSerializer.toString(response.getResult()));
        } else {
            apiResponse.setAgent_exception(response.getError());
        }

        return apiResponse;
    }
}
