/*
 * Base response handler for the auth code request, consumed as an RxJava Consumer of the raw
 * response string. Subclasses supply accept and call onSuccess or onError from it. onSuccess
 * parses the auth code, publishes it through the ActionCreator singleton and copies the SSO
 * session into SsoManager. onError only reports and logs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public abstract class LoginTaskAuthCodeCallBack
        implements Consumer<RunnerResponse<String>> {

    @Inject
    AuthCodeSerializer authCodeSerializer;
    @Inject
    RemActionFactory remActionFactory;
    @Inject
    SsoManager ssoManager;

    @Override
    public abstract void accept(RunnerResponse<String> runnerResponse);

    /**
     * The order of steps matters. Parsing comes first, so if fromAuthJson throws
     * AuthenticationException, no action is dispatched and the SSO session is left unchanged. Once
     * parsing succeeds, the auth code and a "RAS_Response" result are published before the session
     * id and TTL are stored.
     */
    protected AuthCode onSuccess(String json) throws AuthenticationException {
        AuthCode authCode = authCodeSerializer.fromAuthJson(json);
        ActionCreator.getInstance().gotAuthCode(authCode);
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("RAS_Response", new JsonUtils().getResponseBodyAuthCode(authCode), null));

        ssoManager.setSessionId(authCode.ssoSessionId());
        ssoManager.setSessionTtl(authCode.ssoSessionTtl());
        return authCode;
    }

    /**
     * The failure is reported under the same "RAS_Response" label as a success. Only the exception
     * message is logged, not the exception itself.
     */
    protected void onError(AgentException error) {
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response",error));
        AppLogger.error("Login Auth Code Exception: " ,error.getMessage());
    }

}
