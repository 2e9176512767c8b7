/*
 * Base for consumers of the login task's string response; subclasses choose in accept which helper
 * to call. onSuccess parses the RAS JSON into an AccessToken, stores it through ActionCreator,
 * records a RAS_Response action, and hands the SSO session id and TTL to SsoManager. onError
 * records a RAS_Response action for the error and logs it. The three injected fields must be set
 * before either helper runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/** This is for callbacks after the login task is done */
public abstract class LoginTaskCallback implements Consumer<RunnerResponse<String>> {

  @Inject SsoManager ssoManager;

  @Inject AccessTokenSerializer accessTokenSerializer;

  @Inject RemActionFactory remActionFactory;

  protected AccessToken onSuccess(String response)
      throws AuthenticationException {
    // Parsing comes first, so if it throws, nothing has been stored or reported yet.
    AccessToken accessToken = accessTokenSerializer.fromRasJson(response);

    ActionCreator.getInstance().gotAccessToken(accessToken);
    ActionCreator.getInstance()
        .remAction(
            remActionFactory.getRemActionResult(
                "RAS_Response",
                new JsonUtils().getResponseBody(accessToken),
                null));

    // The session data reaches SsoManager only after the token has been stored and reported.
    ssoManager.setSessionId(accessToken.ssoSessionId());
    ssoManager.setSessionTtl(accessToken.ssoSessionTtl());
    return accessToken;
  }

  protected void onError(AgentException error) {
    ActionCreator.getInstance()
        .remAction(
            remActionFactory.getRemAction(
                "RAS_Response", error));
    AppLogger.error("Login Response :", error.getMessage());
  }

  @Override
  public abstract void accept(RunnerResponse<String> response);
}
