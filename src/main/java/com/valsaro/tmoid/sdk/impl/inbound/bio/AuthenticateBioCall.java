/*
 * Runs one biometric sign-in attempt. It records a monitoring transaction, then checks the SSO
 * session, agent connection and the user's biometric flags, and either finishes with a specific
 * error or opens an AuthenticateBioDialog for the primary user. Dependencies are injected in the
 * constructor, so they are ready before run() is called. Shared state is read from the Store
 * singleton throughout.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import app.log2.AppLogger;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnabledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnrolledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotRegisteredException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NoSessionException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NotMeUserBioException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.Session;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class AuthenticateBioCall extends SdkCallable<CodeTokenDetails> {
  @Inject
  NetworkUtils networkUtils;
  @Inject
  SsoManager ssoManager;
  @Inject
  AndroidUtils androidUtils;
  /**
   * Caller-supplied inputs kept for run(); only one of tokenListener or authCodeListener is set,
   * depending on which constructor was used.
   */
  Activity activity;
  Map<String, String> oauth;
  Agent.TokenListener tokenListener;
  Agent.AuthCodeListener authCodeListener;
  ErrorListener errorListener;
  Agent.RemListener remListener;

  AuthenticateBioDialog authenticateBioDialog;

  public AuthenticateBioCall(
      Activity activity,
      Map<String, String> oauth,
      Agent.TokenListener tokenListener,
      ErrorListener errorListener,
      Agent.RemListener remListener) {
    // Injection runs before the fields are assigned, so networkUtils, ssoManager and androidUtils
    // are non-null by the time run() uses them.
    Injection.instance().getComponent()
        .inject(this);
    this.activity = activity;
    this.oauth = oauth;
    this.tokenListener = tokenListener;
    this.errorListener = errorListener;
    this.remListener = remListener;
  }

  public AuthenticateBioCall(
      Activity activity,
      Map<String, String> oauth,
      Agent.AuthCodeListener authCodeListener,
      ErrorListener errorListener,
      Agent.RemListener remListener) {
    Injection.instance().getComponent().inject(this);
    this.activity = activity;
    this.oauth = oauth;
    this.authCodeListener = authCodeListener;
    this.errorListener = errorListener;
    this.remListener = remListener;
  }

  /**
   * Every failure path goes through here, so the callable completes with an error response instead
   * of throwing.
   */
  private void returnError(AgentException e) {
    finish(RunnerResponse.error(e));
  }

  @Override public void run() {
    // The label follows the Store's auth-code flag: when isAuthCode() is true, the transaction is
    // tagged "Authenticate bio AuthCode", otherwise "Authenticate bio".
    String initiatingAction =
        ((State) Store.getInstance().getState()).isAuthCode() ? "Authenticate bio AuthCode" : "Authenticate bio";

    // Identity fields come from the current UserInfo and the start time from the shared time
    // manager. Values not yet known start as empty strings, endTime starts at 0, and actions
    // starts as an empty list.
    ImmutableRemTransaction.Builder transBuilder = ImmutableRemTransaction.builder()
        .sdkId(UUID.randomUUID()
            .toString())
        .userId(((State) Store.getInstance().getState()).userInfo()
            .userId())
        .clientId(((State) Store.getInstance().getState()).userInfo()
            .clientId())
        .transactionId(((State) Store.getInstance().getState()).userInfo().transId())
        .initiatingAction(initiatingAction)
        .startTime(AgentService.timeManager.timeNow())
        .endTime(0L)
        .ssoTtlRemaining("")
        .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
        .userJwt("")
        .userScope("")
        .userEntitlement("")
        .status("")
        .errorCode("")
        .errorDescription("")
        .actions(new ArrayList<>());
    RemTransaction remTransaction = transBuilder.build()
        .updateOauth(oauth);

    // The transaction is started before any check, so attempts that later fail with an error are
    // still recorded.
    ActionCreator.getInstance()
        .remTransStart(remTransaction);

    Session session = null;
    try {
      // An AuthenticationException is only logged and leaves session null. The next check then
      // reports it as NoSessionException rather than passing the exception on.
      session = ssoManager.getSession();
    } catch (AuthenticationException e) {
      AppLogger.log(e);
    }

    if (session == null || !session.isSessionValid()) {
      returnError(new NoSessionException());
    } else {
      UserInfo userInfo =
          ((State) Store.getInstance().getState()).userInfo();

      // The IAMUser is built from the same UserInfo and oauth map before the checks run, although
      // it is only used when the dialog is created.
      IAMUser iamUser = new APINalRequest(userInfo.userId(),
          userInfo.clientId(),
          userInfo.transId(),
          oauth).toIAMUser();

      // The checks run in a fixed order: agent connection, bio enabled, bio registered, device
      // enrolment. The first one that fails decides which error is returned.
      if (!((State) Store.getInstance().getState()).isAgentConnected()) {
        returnError(new AgentException("Agent is disconnected"));
      } else if (!userInfo.isBioEnabled()) {
        returnError(new BioNotEnabledException());
      } else if (!userInfo.isBioRegistered()) {
        returnError(new BioNotRegisteredException());
      } else if (!androidUtils.isBioEnrolled()) {
        returnError(new BioNotEnrolledException());
      } else {
        // Only a primary user gets the dialog; any other user ends with NotMeUserBioException. On
        // the dialog path this method does not call finish itself.
        if (userInfo.isPrimaryUser()) {
          authenticateBioDialog = new AuthenticateBioDialog(3,
              activity,
              iamUser,
              false,
              false);
        } else {
          returnError(new NotMeUserBioException());
        }
      }
    }
  }
}
