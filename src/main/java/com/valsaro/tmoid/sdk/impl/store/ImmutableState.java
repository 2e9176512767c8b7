package com.valsaro.tmoid.sdk.impl.store;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;

import java.util.ArrayList;
import java.util.List;

import org.immutables.value.Generated;

@Generated(from = "State", generator = "Immutables")
public final class ImmutableState extends State {

  private final AppAction.Actions lastAction;
  private final LoginState loginState;
  private final boolean isAgentConnected;
  private final Context serviceContext;
  private final AccessToken accessToken;
  private final RemTransaction remTransaction;
  private final UserInfo userInfo;
  private final UserInfo userInfoNotMe;
  private final LoginAttemptUser currentLoginAttempt;
  private final DatInfo datInfo;
  private final NalOverride nalOverride;
  private final SitInfo sitInfo;
  private final AppToWeb appToWeb;
  private final boolean isMasterApp;
  private final boolean isAuthCode;
  private final AuthCode authCode;
  private final String deviceId;
  private final boolean progressClearBackground;
  private final boolean removeProgressSpinner;
  private final String previousTokenResponse;
  private final String previousCodeResponse;
  private final int countOfAttemptedDat;
  private final boolean optionalMsisdn;
  private final boolean akaOff;
  private final boolean shapeEnable;
  private final String UUID;
  private final int simState;

  private ImmutableState(
      AppAction.Actions lastAction,
      LoginState loginState,
      boolean isAgentConnected,
      Context serviceContext,
      AccessToken accessToken,
      RemTransaction remTransaction,
      UserInfo userInfo,
      UserInfo userInfoNotMe,
      LoginAttemptUser currentLoginAttempt,
      DatInfo datInfo,
      NalOverride nalOverride,
      SitInfo sitInfo,
      AppToWeb appToWeb,
      boolean isMasterApp,
      boolean isAuthCode,
      AuthCode authCode,
      String deviceId,
      boolean progressClearBackground,
      boolean removeProgressSpinner,
      String previousTokenResponse,
      String previousCodeResponse,
      int countOfAttemptedDat,
      boolean optionalMsisdn,
      boolean akaOff,
      boolean shapeEnable,
      String UUID,
      int simState) {
    this.lastAction = lastAction;
    this.loginState = loginState;
    this.isAgentConnected = isAgentConnected;
    this.serviceContext = serviceContext;
    this.accessToken = accessToken;
    this.remTransaction = remTransaction;
    this.userInfo = userInfo;
    this.userInfoNotMe = userInfoNotMe;
    this.currentLoginAttempt = currentLoginAttempt;
    this.datInfo = datInfo;
    this.nalOverride = nalOverride;
    this.sitInfo = sitInfo;
    this.appToWeb = appToWeb;
    this.isMasterApp = isMasterApp;
    this.isAuthCode = isAuthCode;
    this.authCode = authCode;
    this.deviceId = deviceId;
    this.progressClearBackground = progressClearBackground;
    this.removeProgressSpinner = removeProgressSpinner;
    this.previousTokenResponse = previousTokenResponse;
    this.previousCodeResponse = previousCodeResponse;
    this.countOfAttemptedDat = countOfAttemptedDat;
    this.optionalMsisdn = optionalMsisdn;
    this.akaOff = akaOff;
    this.shapeEnable = shapeEnable;
    this.UUID = UUID;
    this.simState = simState;
  }

  
  @Override
  public AppAction.Actions lastAction() {
    return lastAction;
  }

  
  @Override
  public LoginState loginState() {
    return loginState;
  }

  
  @Override
  public boolean isAgentConnected() {
    return isAgentConnected;
  }

  
  @Override
  public Context serviceContext() {
    return serviceContext;
  }

  
  @Override
  public AccessToken accessToken() {
    return accessToken;
  }

  
  @Override
  public RemTransaction remTransaction() {
    return remTransaction;
  }

  
  @Override
  public UserInfo userInfo() {
    return userInfo;
  }

  
  @Override
  public UserInfo userInfoNotMe() {
    return userInfoNotMe;
  }

  
  @Override
  public LoginAttemptUser currentLoginAttempt() {
    return currentLoginAttempt;
  }

  
  @Override
  public DatInfo datInfo() {
    return datInfo;
  }

  
  @Override
  public NalOverride nalOverride() {
    return nalOverride;
  }

  
  @Override
  public SitInfo sitInfo() {
    return sitInfo;
  }

  
  @Override
  public AppToWeb appToWeb() {
    return appToWeb;
  }

  
  @Override
  public boolean isMasterApp() {
    return isMasterApp;
  }

  
  @Override
  public boolean isAuthCode() {
    return isAuthCode;
  }

  
  @Override
  public AuthCode authCode() {
    return authCode;
  }

  
  @Override
  public String deviceId() {
    return deviceId;
  }

  
  @Override
  public boolean progressClearBackground() {
    return progressClearBackground;
  }

  
  @Override
  public boolean removeProgressSpinner() {
    return removeProgressSpinner;
  }

  
  @Override
  public String previousTokenResponse() {
    return previousTokenResponse;
  }

  
  @Override
  public String previousCodeResponse() {
    return previousCodeResponse;
  }

  
  @Override
  public int countOfAttemptedDat() {
    return countOfAttemptedDat;
  }

  
  @Override
  public boolean optionalMsisdn() {
    return optionalMsisdn;
  }

  
  @Override
  public boolean akaOff() {
    return akaOff;
  }

  
  @Override
  public boolean shapeEnable() {
    return shapeEnable;
  }

  
  @Override
  public String UUID() {
    return UUID;
  }

  
  @Override
  public int simState() {
    return simState;
  }

  
  public final ImmutableState withLastAction(AppAction.Actions value) {
    if (this.lastAction == value) return this;
    AppAction.Actions newValue = requireNonNull(value, "lastAction");
    return this.lastAction.equals(newValue) ? this : new ImmutableState(newValue, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withLoginState(LoginState value) {
    if (this.loginState == value) return this;
    LoginState newValue = requireNonNull(value, "loginState");
    return this.loginState.equals(newValue) ? this : new ImmutableState(this.lastAction, newValue, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withIsAgentConnected(boolean value) {
    if (this.isAgentConnected == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, value, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withServiceContext(Context value) {
    if (this.serviceContext == value) return this;
    Context newValue = requireNonNull(value, "serviceContext");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, newValue, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withAccessToken(AccessToken value) {
    if (this.accessToken == value) return this;
    AccessToken newValue = requireNonNull(value, "accessToken");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, newValue, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withRemTransaction(RemTransaction value) {
    if (this.remTransaction == value) return this;
    RemTransaction newValue = requireNonNull(value, "remTransaction");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, newValue, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withUserInfo(UserInfo value) {
    if (this.userInfo == value) return this;
    UserInfo newValue = requireNonNull(value, "userInfo");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, newValue, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withUserInfoNotMe(UserInfo value) {
    if (this.userInfoNotMe == value) return this;
    UserInfo newValue = requireNonNull(value, "userInfoNotMe");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, newValue, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withCurrentLoginAttempt(LoginAttemptUser value) {
    if (this.currentLoginAttempt == value) return this;
    LoginAttemptUser newValue = requireNonNull(value, "currentLoginAttempt");
    return this.currentLoginAttempt.equals(newValue) ? this : new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, newValue, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withDatInfo(DatInfo value) {
    if (this.datInfo == value) return this;
    DatInfo newValue = requireNonNull(value, "datInfo");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, newValue, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withNalOverride(NalOverride value) {
    if (this.nalOverride == value) return this;
    NalOverride newValue = requireNonNull(value, "nalOverride");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, newValue, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withSitInfo(SitInfo value) {
    if (this.sitInfo == value) return this;
    SitInfo newValue = requireNonNull(value, "sitInfo");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, newValue, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withAppToWeb(AppToWeb value) {
    if (this.appToWeb == value) return this;
    AppToWeb newValue = requireNonNull(value, "appToWeb");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, newValue, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withIsMasterApp(boolean value) {
    if (this.isMasterApp == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, value, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withIsAuthCode(boolean value) {
    if (this.isAuthCode == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, value, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withAuthCode(AuthCode value) {
    if (this.authCode == value) return this;
    AuthCode newValue = requireNonNull(value, "authCode");
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, newValue, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withDeviceId(String value) {
    String newValue = requireNonNull(value, "deviceId");
    if (this.deviceId.equals(newValue)) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, newValue, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withProgressClearBackground(boolean value) {
    if (this.progressClearBackground == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, value, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withRemoveProgressSpinner(boolean value) {
    if (this.removeProgressSpinner == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, value, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withPreviousTokenResponse(String value) {
    String newValue = requireNonNull(value, "previousTokenResponse");
    if (this.previousTokenResponse.equals(newValue)) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, newValue, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withPreviousCodeResponse(String value) {
    String newValue = requireNonNull(value, "previousCodeResponse");
    if (this.previousCodeResponse.equals(newValue)) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, newValue, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withCountOfAttemptedDat(int value) {
    if (this.countOfAttemptedDat == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, value, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withOptionalMsisdn(boolean value) {
    if (this.optionalMsisdn == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, value, this.akaOff, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withAkaOff(boolean value) {
    if (this.akaOff == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, value, this.shapeEnable, this.UUID, this.simState);
  }

  public final ImmutableState withShapeEnable(boolean value) {
    if (this.shapeEnable == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, value, this.UUID, this.simState);
  }

  public final ImmutableState withUUID(String value) {
    String newValue = requireNonNull(value, "UUID");
    if (this.UUID.equals(newValue)) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, newValue, this.simState);
  }

  public final ImmutableState withSimState(int value) {
    if (this.simState == value) return this;
    return new ImmutableState(this.lastAction, this.loginState, this.isAgentConnected, this.serviceContext, this.accessToken, this.remTransaction, this.userInfo, this.userInfoNotMe, this.currentLoginAttempt, this.datInfo, this.nalOverride, this.sitInfo, this.appToWeb, this.isMasterApp, this.isAuthCode, this.authCode, this.deviceId, this.progressClearBackground, this.removeProgressSpinner, this.previousTokenResponse, this.previousCodeResponse, this.countOfAttemptedDat, this.optionalMsisdn, this.akaOff, this.shapeEnable, this.UUID, value);
  }

  
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableState
        && equalTo((ImmutableState) another);
  }

  private boolean equalTo(ImmutableState another) {
    return lastAction.equals(another.lastAction)
        && loginState.equals(another.loginState)
        && isAgentConnected == another.isAgentConnected
        && serviceContext.equals(another.serviceContext)
        && accessToken.equals(another.accessToken)
        && remTransaction.equals(another.remTransaction)
        && userInfo.equals(another.userInfo)
        && userInfoNotMe.equals(another.userInfoNotMe)
        && currentLoginAttempt.equals(another.currentLoginAttempt)
        && datInfo.equals(another.datInfo)
        && nalOverride.equals(another.nalOverride)
        && sitInfo.equals(another.sitInfo)
        && appToWeb.equals(another.appToWeb)
        && isMasterApp == another.isMasterApp
        && isAuthCode == another.isAuthCode
        && authCode.equals(another.authCode)
        && deviceId.equals(another.deviceId)
        && progressClearBackground == another.progressClearBackground
        && removeProgressSpinner == another.removeProgressSpinner
        && previousTokenResponse.equals(another.previousTokenResponse)
        && previousCodeResponse.equals(another.previousCodeResponse)
        && countOfAttemptedDat == another.countOfAttemptedDat
        && optionalMsisdn == another.optionalMsisdn
        && akaOff == another.akaOff
        && shapeEnable == another.shapeEnable
        && UUID.equals(another.UUID)
        && simState == another.simState;
  }

  
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + lastAction.hashCode();
    h += (h << 5) + loginState.hashCode();
    h += (h << 5) + Boolean.hashCode(isAgentConnected);
    h += (h << 5) + serviceContext.hashCode();
    h += (h << 5) + accessToken.hashCode();
    h += (h << 5) + remTransaction.hashCode();
    h += (h << 5) + userInfo.hashCode();
    h += (h << 5) + userInfoNotMe.hashCode();
    h += (h << 5) + currentLoginAttempt.hashCode();
    h += (h << 5) + datInfo.hashCode();
    h += (h << 5) + nalOverride.hashCode();
    h += (h << 5) + sitInfo.hashCode();
    h += (h << 5) + appToWeb.hashCode();
    h += (h << 5) + Boolean.hashCode(isMasterApp);
    h += (h << 5) + Boolean.hashCode(isAuthCode);
    h += (h << 5) + authCode.hashCode();
    h += (h << 5) + deviceId.hashCode();
    h += (h << 5) + Boolean.hashCode(progressClearBackground);
    h += (h << 5) + Boolean.hashCode(removeProgressSpinner);
    h += (h << 5) + previousTokenResponse.hashCode();
    h += (h << 5) + previousCodeResponse.hashCode();
    h += (h << 5) + countOfAttemptedDat;
    h += (h << 5) + Boolean.hashCode(optionalMsisdn);
    h += (h << 5) + Boolean.hashCode(akaOff);
    h += (h << 5) + Boolean.hashCode(shapeEnable);
    h += (h << 5) + UUID.hashCode();
    h += (h << 5) + simState;
    return h;
  }

  
  @Override
  public String toString() {
    return "State{"
        + "lastAction=" + lastAction
        + ", loginState=" + loginState
        + ", isAgentConnected=" + isAgentConnected
        + ", serviceContext=" + serviceContext
        + ", accessToken=" + accessToken
        + ", remTransaction=" + remTransaction
        + ", userInfo=" + userInfo
        + ", userInfoNotMe=" + userInfoNotMe
        + ", currentLoginAttempt=" + currentLoginAttempt
        + ", datInfo=" + datInfo
        + ", nalOverride=" + nalOverride
        + ", sitInfo=" + sitInfo
        + ", appToWeb=" + appToWeb
        + ", isMasterApp=" + isMasterApp
        + ", isAuthCode=" + isAuthCode
        + ", authCode=" + authCode
        + ", deviceId=" + deviceId
        + ", progressClearBackground=" + progressClearBackground
        + ", removeProgressSpinner=" + removeProgressSpinner
        + ", previousTokenResponse=" + previousTokenResponse
        + ", previousCodeResponse=" + previousCodeResponse
        + ", countOfAttemptedDat=" + countOfAttemptedDat
        + ", optionalMsisdn=" + optionalMsisdn
        + ", akaOff=" + akaOff
        + ", shapeEnable=" + shapeEnable
        + ", UUID=" + UUID
        + ", simState=" + simState
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link State} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable State instance
   */
  public static ImmutableState copyOf(State instance) {
    if (instance instanceof ImmutableState) {
      return (ImmutableState) instance;
    }
    return ImmutableState.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableState ImmutableState}.
   * <pre>
   * ImmutableState.builder()
   *    .lastAction(com.valsaro.tmoid.sdk.impl.store.AppAction.Actions) // required {@link State#lastAction() lastAction}
   *    .loginState(com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState) // required {@link State#loginState() loginState}
   *    .isAgentConnected(boolean) // required {@link State#isAgentConnected() isAgentConnected}
   *    .serviceContext(android.content.Context) // required {@link State#serviceContext() serviceContext}
   *    .accessToken(com.valsaro.tmoid.sdk.AccessToken) // required {@link State#accessToken() accessToken}
   *    .remTransaction(com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction) // required {@link State#remTransaction() remTransaction}
   *    .userInfo(com.valsaro.tmoid.sdk.impl.store.UserInfo) // required {@link State#userInfo() userInfo}
   *    .userInfoNotMe(com.valsaro.tmoid.sdk.impl.store.UserInfo) // required {@link State#userInfoNotMe() userInfoNotMe}
   *    .currentLoginAttempt(com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser) // required {@link State#currentLoginAttempt() currentLoginAttempt}
   *    .datInfo(com.valsaro.tmoid.sdk.impl.store.DatInfo) // required {@link State#datInfo() datInfo}
   *    .nalOverride(com.valsaro.tmoid.sdk.NalOverride) // required {@link State#nalOverride() nalOverride}
   *    .sitInfo(com.valsaro.tmoid.sdk.impl.store.SitInfo) // required {@link State#sitInfo() sitInfo}
   *    .appToWeb(com.valsaro.tmoid.sdk.impl.store.AppToWeb) // required {@link State#appToWeb() appToWeb}
   *    .isMasterApp(boolean) // required {@link State#isMasterApp() isMasterApp}
   *    .isAuthCode(boolean) // required {@link State#isAuthCode() isAuthCode}
   *    .authCode(com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode) // required {@link State#authCode() authCode}
   *    .deviceId(String) // required {@link State#deviceId() deviceId}
   *    .progressClearBackground(boolean) // required {@link State#progressClearBackground() progressClearBackground}
   *    .removeProgressSpinner(boolean) // required {@link State#removeProgressSpinner() removeProgressSpinner}
   *    .previousTokenResponse(String) // required {@link State#previousTokenResponse() previousTokenResponse}
   *    .previousCodeResponse(String) // required {@link State#previousCodeResponse() previousCodeResponse}
   *    .countOfAttemptedDat(int) // required {@link State#countOfAttemptedDat() countOfAttemptedDat}
   *    .optionalMsisdn(boolean) // required {@link State#optionalMsisdn() optionalMsisdn}
   *    .akaOff(boolean) // required {@link State#akaOff() akaOff}
   *    .shapeEnable(boolean) // required {@link State#shapeEnable() shapeEnable}
   *    .UUID(String) // required {@link State#UUID() UUID}
   *    .simState(int) // required {@link State#simState() simState}
   *    .build();
   * </pre>
   * @return A new ImmutableState builder
   */
  public static ImmutableState.Builder builder() {
    return new ImmutableState.Builder();
  }

  private static <T> T requireNonNull(T value, String name) {
    if (value == null) {
      throw new NullPointerException(name);
    }
    return value;
  }

  /**
   * Builds instances of type {@link ImmutableState ImmutableState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "State", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_LAST_ACTION = 0x1L;
    private static final long INIT_BIT_LOGIN_STATE = 0x2L;
    private static final long INIT_BIT_IS_AGENT_CONNECTED = 0x4L;
    private static final long INIT_BIT_SERVICE_CONTEXT = 0x8L;
    private static final long INIT_BIT_ACCESS_TOKEN = 0x10L;
    private static final long INIT_BIT_REM_TRANSACTION = 0x20L;
    private static final long INIT_BIT_USER_INFO = 0x40L;
    private static final long INIT_BIT_USER_INFO_NOT_ME = 0x80L;
    private static final long INIT_BIT_CURRENT_LOGIN_ATTEMPT = 0x100L;
    private static final long INIT_BIT_DAT_INFO = 0x200L;
    private static final long INIT_BIT_NAL_OVERRIDE = 0x400L;
    private static final long INIT_BIT_SIT_INFO = 0x800L;
    private static final long INIT_BIT_APP_TO_WEB = 0x1000L;
    private static final long INIT_BIT_IS_MASTER_APP = 0x2000L;
    private static final long INIT_BIT_IS_AUTH_CODE = 0x4000L;
    private static final long INIT_BIT_AUTH_CODE = 0x8000L;
    private static final long INIT_BIT_DEVICE_ID = 0x10000L;
    private static final long INIT_BIT_PROGRESS_CLEAR_BACKGROUND = 0x20000L;
    private static final long INIT_BIT_REMOVE_PROGRESS_SPINNER = 0x40000L;
    private static final long INIT_BIT_PREVIOUS_TOKEN_RESPONSE = 0x80000L;
    private static final long INIT_BIT_PREVIOUS_CODE_RESPONSE = 0x100000L;
    private static final long INIT_BIT_COUNT_OF_ATTEMPTED_DAT = 0x200000L;
    private static final long INIT_BIT_OPTIONAL_MSISDN = 0x400000L;
    private static final long INIT_BIT_AKA_OFF = 0x800000L;
    private static final long INIT_BIT_SHAPE_ENABLE = 0x1000000L;
    private static final long INIT_BIT_U_U_I_D = 0x2000000L;
    private static final long INIT_BIT_SIM_STATE = 0x4000000L;
    private long initBits = 0x7ffffffL;

    private AppAction.Actions lastAction;
    private LoginState loginState;
    private boolean isAgentConnected;
    private Context serviceContext;
    private AccessToken accessToken;
    private RemTransaction remTransaction;
    private UserInfo userInfo;
    private UserInfo userInfoNotMe;
    private LoginAttemptUser currentLoginAttempt;
    private DatInfo datInfo;
    private NalOverride nalOverride;
    private SitInfo sitInfo;
    private AppToWeb appToWeb;
    private boolean isMasterApp;
    private boolean isAuthCode;
    private AuthCode authCode;
    private String deviceId;
    private boolean progressClearBackground;
    private boolean removeProgressSpinner;
    private String previousTokenResponse;
    private String previousCodeResponse;
    private int countOfAttemptedDat;
    private boolean optionalMsisdn;
    private boolean akaOff;
    private boolean shapeEnable;
    private String UUID;
    private int simState;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code State} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(State instance) {
      requireNonNull(instance, "instance");
      lastAction(instance.lastAction());
      loginState(instance.loginState());
      isAgentConnected(instance.isAgentConnected());
      serviceContext(instance.serviceContext());
      accessToken(instance.accessToken());
      remTransaction(instance.remTransaction());
      userInfo(instance.userInfo());
      userInfoNotMe(instance.userInfoNotMe());
      currentLoginAttempt(instance.currentLoginAttempt());
      datInfo(instance.datInfo());
      nalOverride(instance.nalOverride());
      sitInfo(instance.sitInfo());
      appToWeb(instance.appToWeb());
      isMasterApp(instance.isMasterApp());
      isAuthCode(instance.isAuthCode());
      authCode(instance.authCode());
      deviceId(instance.deviceId());
      progressClearBackground(instance.progressClearBackground());
      removeProgressSpinner(instance.removeProgressSpinner());
      previousTokenResponse(instance.previousTokenResponse());
      previousCodeResponse(instance.previousCodeResponse());
      countOfAttemptedDat(instance.countOfAttemptedDat());
      optionalMsisdn(instance.optionalMsisdn());
      akaOff(instance.akaOff());
      shapeEnable(instance.shapeEnable());
      UUID(instance.UUID());
      simState(instance.simState());
      return this;
    }

    /**
     * Initializes the value for the {@link State#lastAction() lastAction} attribute.
     * @param lastAction The value for lastAction 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastAction(AppAction.Actions lastAction) {
      this.lastAction = requireNonNull(lastAction, "lastAction");
      initBits &= ~INIT_BIT_LAST_ACTION;
      return this;
    }

    /**
     * Initializes the value for the {@link State#loginState() loginState} attribute.
     * @param loginState The value for loginState 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder loginState(LoginState loginState) {
      this.loginState = requireNonNull(loginState, "loginState");
      initBits &= ~INIT_BIT_LOGIN_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link State#isAgentConnected() isAgentConnected} attribute.
     * @param isAgentConnected The value for isAgentConnected 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isAgentConnected(boolean isAgentConnected) {
      this.isAgentConnected = isAgentConnected;
      initBits &= ~INIT_BIT_IS_AGENT_CONNECTED;
      return this;
    }

    /**
     * Initializes the value for the {@link State#serviceContext() serviceContext} attribute.
     * @param serviceContext The value for serviceContext 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder serviceContext(Context serviceContext) {
      this.serviceContext = requireNonNull(serviceContext, "serviceContext");
      initBits &= ~INIT_BIT_SERVICE_CONTEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link State#accessToken() accessToken} attribute.
     * @param accessToken The value for accessToken 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accessToken(AccessToken accessToken) {
      this.accessToken = requireNonNull(accessToken, "accessToken");
      initBits &= ~INIT_BIT_ACCESS_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link State#remTransaction() remTransaction} attribute.
     * @param remTransaction The value for remTransaction 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remTransaction(RemTransaction remTransaction) {
      this.remTransaction = requireNonNull(remTransaction, "remTransaction");
      initBits &= ~INIT_BIT_REM_TRANSACTION;
      return this;
    }

    /**
     * Initializes the value for the {@link State#userInfo() userInfo} attribute.
     * @param userInfo The value for userInfo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userInfo(UserInfo userInfo) {
      this.userInfo = requireNonNull(userInfo, "userInfo");
      initBits &= ~INIT_BIT_USER_INFO;
      return this;
    }

    /**
     * Initializes the value for the {@link State#userInfoNotMe() userInfoNotMe} attribute.
     * @param userInfoNotMe The value for userInfoNotMe 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userInfoNotMe(UserInfo userInfoNotMe) {
      this.userInfoNotMe = requireNonNull(userInfoNotMe, "userInfoNotMe");
      initBits &= ~INIT_BIT_USER_INFO_NOT_ME;
      return this;
    }

    /**
     * Initializes the value for the {@link State#currentLoginAttempt() currentLoginAttempt} attribute.
     * @param currentLoginAttempt The value for currentLoginAttempt 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder currentLoginAttempt(LoginAttemptUser currentLoginAttempt) {
      this.currentLoginAttempt = requireNonNull(currentLoginAttempt, "currentLoginAttempt");
      initBits &= ~INIT_BIT_CURRENT_LOGIN_ATTEMPT;
      return this;
    }

    /**
     * Initializes the value for the {@link State#datInfo() datInfo} attribute.
     * @param datInfo The value for datInfo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder datInfo(DatInfo datInfo) {
      this.datInfo = requireNonNull(datInfo, "datInfo");
      initBits &= ~INIT_BIT_DAT_INFO;
      return this;
    }

    /**
     * Initializes the value for the {@link State#nalOverride() nalOverride} attribute.
     * @param nalOverride The value for nalOverride 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nalOverride(NalOverride nalOverride) {
      this.nalOverride = requireNonNull(nalOverride, "nalOverride");
      initBits &= ~INIT_BIT_NAL_OVERRIDE;
      return this;
    }

    /**
     * Initializes the value for the {@link State#sitInfo() sitInfo} attribute.
     * @param sitInfo The value for sitInfo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sitInfo(SitInfo sitInfo) {
      this.sitInfo = requireNonNull(sitInfo, "sitInfo");
      initBits &= ~INIT_BIT_SIT_INFO;
      return this;
    }

    /**
     * Initializes the value for the {@link State#appToWeb() appToWeb} attribute.
     * @param appToWeb The value for appToWeb 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder appToWeb(AppToWeb appToWeb) {
      this.appToWeb = requireNonNull(appToWeb, "appToWeb");
      initBits &= ~INIT_BIT_APP_TO_WEB;
      return this;
    }

    /**
     * Initializes the value for the {@link State#isMasterApp() isMasterApp} attribute.
     * @param isMasterApp The value for isMasterApp 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isMasterApp(boolean isMasterApp) {
      this.isMasterApp = isMasterApp;
      initBits &= ~INIT_BIT_IS_MASTER_APP;
      return this;
    }

    /**
     * Initializes the value for the {@link State#isAuthCode() isAuthCode} attribute.
     * @param isAuthCode The value for isAuthCode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isAuthCode(boolean isAuthCode) {
      this.isAuthCode = isAuthCode;
      initBits &= ~INIT_BIT_IS_AUTH_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link State#authCode() authCode} attribute.
     * @param authCode The value for authCode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder authCode(AuthCode authCode) {
      this.authCode = requireNonNull(authCode, "authCode");
      initBits &= ~INIT_BIT_AUTH_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link State#deviceId() deviceId} attribute.
     * @param deviceId The value for deviceId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder deviceId(String deviceId) {
      this.deviceId = requireNonNull(deviceId, "deviceId");
      initBits &= ~INIT_BIT_DEVICE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link State#progressClearBackground() progressClearBackground} attribute.
     * @param progressClearBackground The value for progressClearBackground 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder progressClearBackground(boolean progressClearBackground) {
      this.progressClearBackground = progressClearBackground;
      initBits &= ~INIT_BIT_PROGRESS_CLEAR_BACKGROUND;
      return this;
    }

    /**
     * Initializes the value for the {@link State#removeProgressSpinner() removeProgressSpinner} attribute.
     * @param removeProgressSpinner The value for removeProgressSpinner 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder removeProgressSpinner(boolean removeProgressSpinner) {
      this.removeProgressSpinner = removeProgressSpinner;
      initBits &= ~INIT_BIT_REMOVE_PROGRESS_SPINNER;
      return this;
    }

    /**
     * Initializes the value for the {@link State#previousTokenResponse() previousTokenResponse} attribute.
     * @param previousTokenResponse The value for previousTokenResponse 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder previousTokenResponse(String previousTokenResponse) {
      this.previousTokenResponse = requireNonNull(previousTokenResponse, "previousTokenResponse");
      initBits &= ~INIT_BIT_PREVIOUS_TOKEN_RESPONSE;
      return this;
    }

    /**
     * Initializes the value for the {@link State#previousCodeResponse() previousCodeResponse} attribute.
     * @param previousCodeResponse The value for previousCodeResponse 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder previousCodeResponse(String previousCodeResponse) {
      this.previousCodeResponse = requireNonNull(previousCodeResponse, "previousCodeResponse");
      initBits &= ~INIT_BIT_PREVIOUS_CODE_RESPONSE;
      return this;
    }

    /**
     * Initializes the value for the {@link State#countOfAttemptedDat() countOfAttemptedDat} attribute.
     * @param countOfAttemptedDat The value for countOfAttemptedDat 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder countOfAttemptedDat(int countOfAttemptedDat) {
      this.countOfAttemptedDat = countOfAttemptedDat;
      initBits &= ~INIT_BIT_COUNT_OF_ATTEMPTED_DAT;
      return this;
    }

    /**
     * Initializes the value for the {@link State#optionalMsisdn() optionalMsisdn} attribute.
     * @param optionalMsisdn The value for optionalMsisdn 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder optionalMsisdn(boolean optionalMsisdn) {
      this.optionalMsisdn = optionalMsisdn;
      initBits &= ~INIT_BIT_OPTIONAL_MSISDN;
      return this;
    }

    /**
     * Initializes the value for the {@link State#akaOff() akaOff} attribute.
     * @param akaOff The value for akaOff 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder akaOff(boolean akaOff) {
      this.akaOff = akaOff;
      initBits &= ~INIT_BIT_AKA_OFF;
      return this;
    }

    /**
     * Initializes the value for the {@link State#shapeEnable() shapeEnable} attribute.
     * @param shapeEnable The value for shapeEnable 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder shapeEnable(boolean shapeEnable) {
      this.shapeEnable = shapeEnable;
      initBits &= ~INIT_BIT_SHAPE_ENABLE;
      return this;
    }

    /**
     * Initializes the value for the {@link State#UUID() UUID} attribute.
     * @param UUID The value for UUID 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder UUID(String UUID) {
      this.UUID = requireNonNull(UUID, "UUID");
      initBits &= ~INIT_BIT_U_U_I_D;
      return this;
    }

    /**
     * Initializes the value for the {@link State#simState() simState} attribute.
     * @param simState The value for simState 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder simState(int simState) {
      this.simState = simState;
      initBits &= ~INIT_BIT_SIM_STATE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableState ImmutableState}.
     * @return An immutable instance of State
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableState build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableState(
          lastAction,
          loginState,
          isAgentConnected,
          serviceContext,
          accessToken,
          remTransaction,
          userInfo,
          userInfoNotMe,
          currentLoginAttempt,
          datInfo,
          nalOverride,
          sitInfo,
          appToWeb,
          isMasterApp,
          isAuthCode,
          authCode,
          deviceId,
          progressClearBackground,
          removeProgressSpinner,
          previousTokenResponse,
          previousCodeResponse,
          countOfAttemptedDat,
          optionalMsisdn,
          akaOff,
          shapeEnable,
          UUID,
          simState);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LAST_ACTION) != 0) attributes.add("lastAction");
      if ((initBits & INIT_BIT_LOGIN_STATE) != 0) attributes.add("loginState");
      if ((initBits & INIT_BIT_IS_AGENT_CONNECTED) != 0) attributes.add("isAgentConnected");
      if ((initBits & INIT_BIT_SERVICE_CONTEXT) != 0) attributes.add("serviceContext");
      if ((initBits & INIT_BIT_ACCESS_TOKEN) != 0) attributes.add("accessToken");
      if ((initBits & INIT_BIT_REM_TRANSACTION) != 0) attributes.add("remTransaction");
      if ((initBits & INIT_BIT_USER_INFO) != 0) attributes.add("userInfo");
      if ((initBits & INIT_BIT_USER_INFO_NOT_ME) != 0) attributes.add("userInfoNotMe");
      if ((initBits & INIT_BIT_CURRENT_LOGIN_ATTEMPT) != 0) attributes.add("currentLoginAttempt");
      if ((initBits & INIT_BIT_DAT_INFO) != 0) attributes.add("datInfo");
      if ((initBits & INIT_BIT_NAL_OVERRIDE) != 0) attributes.add("nalOverride");
      if ((initBits & INIT_BIT_SIT_INFO) != 0) attributes.add("sitInfo");
      if ((initBits & INIT_BIT_APP_TO_WEB) != 0) attributes.add("appToWeb");
      if ((initBits & INIT_BIT_IS_MASTER_APP) != 0) attributes.add("isMasterApp");
      if ((initBits & INIT_BIT_IS_AUTH_CODE) != 0) attributes.add("isAuthCode");
      if ((initBits & INIT_BIT_AUTH_CODE) != 0) attributes.add("authCode");
      if ((initBits & INIT_BIT_DEVICE_ID) != 0) attributes.add("deviceId");
      if ((initBits & INIT_BIT_PROGRESS_CLEAR_BACKGROUND) != 0) attributes.add("progressClearBackground");
      if ((initBits & INIT_BIT_REMOVE_PROGRESS_SPINNER) != 0) attributes.add("removeProgressSpinner");
      if ((initBits & INIT_BIT_PREVIOUS_TOKEN_RESPONSE) != 0) attributes.add("previousTokenResponse");
      if ((initBits & INIT_BIT_PREVIOUS_CODE_RESPONSE) != 0) attributes.add("previousCodeResponse");
      if ((initBits & INIT_BIT_COUNT_OF_ATTEMPTED_DAT) != 0) attributes.add("countOfAttemptedDat");
      if ((initBits & INIT_BIT_OPTIONAL_MSISDN) != 0) attributes.add("optionalMsisdn");
      if ((initBits & INIT_BIT_AKA_OFF) != 0) attributes.add("akaOff");
      if ((initBits & INIT_BIT_SHAPE_ENABLE) != 0) attributes.add("shapeEnable");
      if ((initBits & INIT_BIT_U_U_I_D) != 0) attributes.add("UUID");
      if ((initBits & INIT_BIT_SIM_STATE) != 0) attributes.add("simState");
      return "Cannot build State, some of required attributes are not set " + attributes;
    }
  }
}
