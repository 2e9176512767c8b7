/*
 * Builds and holds the SDK's dependency graph. Builder.build checks that an AppModule was given
 * and runs the private constructor, which calls initialize once to link every provider and members
 * injector into fields. Shared objects are wrapped in DoubleCheck, so the first get() creates the
 * instance and later calls on the same component return it. EnvironmentUtil and the two providers
 * handed to BasRegActivity are not wrapped this way, so this component does not cache them. Each
 * inject method passes its argument either to the members injector for that type, which fills the
 * injected fields by calling get() on the linked providers, or to a no-op injector that leaves the
 * object as it is.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.APIResponse_MembersInjector;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection_Factory;
import com.valsaro.tmoid.helperlib.impl.AidlVersion;
import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl;
import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl_MembersInjector;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestManager;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestWorker;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestWorker_MembersInjector;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentService_MembersInjector;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.ShapeUtil_Factory;
import com.valsaro.tmoid.sdk.ShapeUtil_MembersInjector;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.AgentImpl_MembersInjector;
import com.valsaro.tmoid.sdk.impl.DatReleaseSchedule;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.SsoManager_Factory;
import com.valsaro.tmoid.sdk.impl.SsoManager_MembersInjector;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner_Factory;
import com.valsaro.tmoid.sdk.impl.configuration.ConfiguratorActivity;
import com.valsaro.tmoid.sdk.impl.configuration.ConfiguratorActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer_Factory;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthenticationActivity;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthenticationActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasAuthenticateTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasProxyApi;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasProxyApi_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasRegActivity;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasRegActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasRegisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.DorroTro;
import com.valsaro.tmoid.sdk.impl.inbound.bio.DorroTro_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatAkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatAkaTokenTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatEnrichmentTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatEnrichmentTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatTokenTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmIdService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmIdService_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmService_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.LteCaller;
import com.valsaro.tmoid.sdk.impl.inbound.dat.LteCaller_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.PublicKeyTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.PublicKeyTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager_Factory;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutTask;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder_Factory;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NaLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NaLoginTaskCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalLoginTaskCallbackConsumer_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallbackConsumer_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewClient;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewClient_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.ProfileViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.ProfileViewActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitTask;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory_Factory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.push.SelroVoActivity;
import com.valsaro.tmoid.sdk.impl.push.SelroVoActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.push.SelroVoPresenter;
import com.valsaro.tmoid.sdk.impl.push.SelroVoPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil_MembersInjector;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils_Factory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer_Factory;
import com.valsaro.tmoid.sdk.impl.store.AppReducer;
import com.valsaro.tmoid.sdk.impl.store.AppReducer_MembersInjector;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils_Factory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.AsdkDeviceBootListener;
import com.valsaro.tmoid.sdk.impl.util.AsdkDeviceBootListener_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.DevLog_Factory;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil_Factory;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.InternetChangeListener;
import com.valsaro.tmoid.sdk.impl.util.InternetChangeListener_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils_Factory;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils_Factory;
import com.valsaro.tmoid.sdk.impl.util.RxUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver_Factory;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent with one field per injectable type or shared dependency. The fields are
 * not final because initialize assigns them rather than the constructor body. Every field is
 * assigned exactly once there and only read afterwards, by the inject methods, by context(), or by
 * later lines of initialize.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This field and the other members injectors are each read by the inject method for the same
   * type. An injector reads its providers only when injectMembers runs, so the objects it hands
   * out are created on first use, not when the component is built.
   */
  private MembersInjector<GetProfileDetailsCall> getProfileDetailsCallMembersInjector;

  private MembersInjector<NativePinValidationTask> nativePinValidationTaskMembersInjector;

  private MembersInjector<BRASServiceManager> bRASServiceManagerMembersInjector;

  private MembersInjector<NativePinActivity> nativePinActivityMembersInjector;

  private MembersInjector<NativePinPresenter> nativePinPresenterMembersInjector;

  private MembersInjector<SelroVoActivity> selroVoActivityMembersInjector;

  private MembersInjector<SelroVoPresenter> selroVoPresenterMembersInjector;

  private MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector;

  private MembersInjector<RequestIdTask> requestIdTaskMembersInjector;

  private MembersInjector<PushMessageTask> pushMessageTaskMembersInjector;

  private MembersInjector<ProfileViewActivity> profileViewActivityMembersInjector;

  private MembersInjector<SilentLoginTaskCallbackConsumer>
      silentLoginTaskCallbackConsumerMembersInjector;

  private MembersInjector<NalLoginTaskCallbackConsumer> nalLoginTaskCallbackConsumerMembersInjector;

  private MembersInjector<AsdkDeviceBootListener> asdkDeviceBootListenerMembersInjector;

  private MembersInjector<InternetChangeListener> internetChangeListenerMembersInjector;

  private MembersInjector<HttpClientLte> httpClientLteMembersInjector;

  private MembersInjector<LteCaller> lteCallerMembersInjector;

  private MembersInjector<DatEnrichmentTask> datEnrichmentTaskMembersInjector;

  private MembersInjector<DatAkaTokenTask> datAkaTokenTaskMembersInjector;

  private MembersInjector<SilentAuthCodeCallback> silentAuthCodeCallbackMembersInjector;

  private MembersInjector<NalAuthCodeCallback> nalAuthCodeCallbackMembersInjector;

  private MembersInjector<AuthenticationActivity> authenticationActivityMembersInjector;

  private MembersInjector<GetAuthCodeTask> getAuthCodeTaskMembersInjector;

  private MembersInjector<IAMWebPresenter> iAMWebPresenterMembersInjector;

  private MembersInjector<ManageConnectivityCall> manageConnectivityCallMembersInjector;

  private MembersInjector<MsisdnCall> msisdnCallMembersInjector;

  private MembersInjector<ManagePushTokenCall> managePushTokenCallMembersInjector;

  private MembersInjector<AkaTokenCall> akaTokenCallMembersInjector;

  private MembersInjector<SitCall> sitCallMembersInjector;

  private MembersInjector<SitRequestWorker> sitRequestWorkerMembersInjector;

  private MembersInjector<NalPresenter> nalPresenterMembersInjector;

  private MembersInjector<LogoutCall> logoutCallMembersInjector;

  private MembersInjector<GetDatCall> getDatCallMembersInjector;

  private MembersInjector<AuthenticateBioCall> authenticateBioCallMembersInjector;

  private MembersInjector<RegisterBioCall> registerBioCallMembersInjector;

  private MembersInjector<SendEmailTask> sendEmailTaskMembersInjector;

  private MembersInjector<AuthenticateBioDialog> authenticateBioDialogMembersInjector;

  private MembersInjector<GetProfileTask> getProfileTaskMembersInjector;

  private MembersInjector<LogoutTask> logoutTaskMembersInjector;

  private MembersInjector<RegisterBioDialog> registerBioDialogMembersInjector;

  private MembersInjector<AuthUtil> authUtilMembersInjector;

  private MembersInjector<DatTokenTask> datTokenTaskMembersInjector;

  private MembersInjector<SecureStorage> secureStorageMembersInjector;

  private MembersInjector<PublicKeyTask> publicKeyTaskMembersInjector;

  private MembersInjector<FcmService> fcmServiceMembersInjector;

  private MembersInjector<FcmIdService> fcmIdServiceMembersInjector;

  private MembersInjector<NalLoginAuthCodeTaskCallBack> nalLoginAuthCodeTaskCallBackMembersInjector;

  private MembersInjector<NaLoginTaskCallback> naLoginTaskCallbackMembersInjector;

  private MembersInjector<SilentLoginTaskCallback> silentLoginTaskCallbackMembersInjector;

  private MembersInjector<BasDeregisterCall> basDeregisterCallMembersInjector;

  private MembersInjector<BasDeregisterTask> basDeregisterTaskMembersInjector;

  private MembersInjector<HttpClient> httpClientMembersInjector;

  private MembersInjector<GetProfileCallback> getProfileCallbackMembersInjector;

  private MembersInjector<DorroTro> dorroTroMembersInjector;

  private MembersInjector<BasRegActivity> basRegActivityMembersInjector;

  private MembersInjector<BasProxyApi> basProxyApiMembersInjector;

  private MembersInjector<ConfiguratorActivity> configuratorActivityMembersInjector;

  private MembersInjector<IAMWebViewClient> iAMWebViewClientMembersInjector;

  private MembersInjector<RemTask> remTaskMembersInjector;

  private MembersInjector<LoginAuthCodeTask> loginAuthCodeTaskMembersInjector;

  private MembersInjector<LoginTask> loginTaskMembersInjector;

  private MembersInjector<IAMWebViewActivity> iAMWebViewActivityMembersInjector;

  private MembersInjector<LoginStateHandler> loginStateHandlerMembersInjector;

  private MembersInjector<APIResponse> aPIResponseMembersInjector;

  private MembersInjector<RatCall> ratCallMembersInjector;

  private MembersInjector<NalActivity> nalActivityMembersInjector;

  /**
   * The state holder is cached by DoubleCheck, and many injectors below receive this provider.
   * Every object they fill therefore holds the same IAMAgentStateHolder instance for the life of
   * the component.
   */
  private Provider<IAMAgentStateHolder> iAMAgentStateHolderProvider;

  /**
   * Used twice: by IAMAgentStateHolder_Factory, so the cached instance gets its context, and by
   * inject(IAMAgentStateHolder) for instances built outside this component.
   */
  private MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector;

  private MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector;

  /**
   * One RemActionFactory per component. It is handed to most of the call, task, presenter and
   * callback injectors, so they all use the same factory object.
   */
  private Provider<RemActionFactory> remActionFactoryProvider;

  private MembersInjector<RemActionFactory> remActionFactoryMembersInjector;

  private MembersInjector<AppReducer> appReducerMembersInjector;

  private Provider<AndroidUtils> androidUtilsProvider;

  private MembersInjector<AndroidUtils> androidUtilsMembersInjector;

  /**
   * AccessTokenSerializer is built with no members injector and cached. HelperLibraryImpl, the
   * activities, the login callbacks and the bio dialogs all share this one serializer.
   */
  private Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  private MembersInjector<HelperLibraryImpl> helperLibraryImplMembersInjector;

  private MembersInjector<ShapeUtil> shapeUtilMembersInjector;

  private MembersInjector<EnvironmentUtil> environmentUtilMembersInjector;

  private MembersInjector<AgentService> agentServiceMembersInjector;

  private MembersInjector<AgentImpl> agentImplMembersInjector;

  /**
   * DevLog has no members injector in this component. The cached instance is shared by the
   * AgentService, HelperLibraryImpl and IAMWebViewActivity injectors.
   */
  private Provider<DevLog> devLogProvider;

  private MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector;

  /**
   * Provided to AgentService. Receivers created elsewhere can be filled through
   * inject(SimChangeReceiver), which uses the same injector the factory was given.
   */
  private Provider<SimChangeReceiver> simChangeReceiverProvider;

  /**
   * The application context from the module. It is cached, so context() and every injector taking
   * it receive one object, and the module method runs at most once per component.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * The connection has no injected members here, which matches the no-op
   * inject(AgentServiceConnection). AgentService, SsoManager and GetDatCall all receive this
   * cached instance.
   */
  private Provider<AgentServiceConnection> agentServiceConnectionProvider;

  private Provider<NetworkUtils> networkUtilsProvider;

  private MembersInjector<NetworkUtils> networkUtilsMembersInjector;

  private Provider<AsyncCallRunner> asyncCallRunnerProvider;

  /**
   * Shared by AgentService, FcmService and GetDatCall. Because it is cached, all three see the
   * same RemoteMessageManager object.
   */
  private Provider<RemoteMessageManager> remoteMessageManagerProvider;

  private Provider<RxUtils> rxUtilsProvider;

  private MembersInjector<RxUtils> rxUtilsMembersInjector;

  /**
   * Network time from the module, cached. AgentService, RemActionFactory, AgentImpl,
   * InternetChangeListener and AsdkDeviceBootListener receive the same instance.
   */
  private Provider<NetworkTimeUtil> providesNetworkTimeUtilProvider;

  private Provider<ShapeUtil> shapeUtilProvider;

  /**
   * SsoManager is cached and reaches AgentImpl, RatCall, IAMWebViewActivity, BasProxyApi, the
   * login and auth-code callbacks, AuthenticateBioCall and LogoutCall. They all share one
   * SsoManager.
   */
  private Provider<SsoManager> ssoManagerProvider;

  private MembersInjector<SsoManager> ssoManagerMembersInjector;

  /**
   * Unlike its neighbours, this provider is not wrapped in DoubleCheck. Each get() builds a new
   * EnvironmentUtil and runs its injector, so the instance is never shared.
   */
  private Provider<EnvironmentUtil> environmentUtilProvider;

  private Provider<IAMHttpUtils> iAMHttpUtilsProvider;

  private Provider<RemTransaction> provideRemTransactionProvider;

  private Provider<AuthCodeSerializer> authCodeSerializerProvider;

  /**
   * AccessToken from the module, cached so it is made once per component. AppReducer is the only
   * injector here that takes it.
   */
  private Provider<AccessToken> provideAccessTokenProvider;

  /**
   * Private so that Builder.build is the only way to create a component. build has already
   * rejected a missing AppModule, so initialize can read builder.appModule without its own null
   * check.
   */
  private DaggerAppComponent(Builder builder) {
    // The constructor does nothing but this call. Once it returns, every field holds a provider or
    // injector and any inject method may be called.
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call; the caller must call appModule(...) before build(). Each
   * component built this way has its own DoubleCheck providers, so the singletons in two
   * components are separate objects even when they share one AppModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Each create() call receives the current value of the
   * fields it is passed, so a field read before its own assignment would hand null to its
   * dependents. For example, the state holder provider is set before the NetworkUtils injector
   * that takes it, NetworkUtils before AndroidUtils, and all of them before AgentService. When
   * adding a dependency to any create() call, place that call after the line that assigns the
   * dependency.
   */
  private void initialize(final Builder builder) {

    // AgentServiceConnection_Factory.create() takes no injector, so nothing is injected into the
    // connection it builds. DoubleCheck keeps it to one instance per component.
    this.agentServiceConnectionProvider =
        DoubleCheck.provider(AgentServiceConnection_Factory.create());

    // The DevLog factory likewise takes no arguments. Wrapping it in DoubleCheck gives every
    // dependent the same DevLog object.
    this.devLogProvider = DoubleCheck.provider(DevLog_Factory.create());

    // The module's context factory captures builder.appModule now, but the module method runs only
    // on the first get(). DoubleCheck returns that same result afterwards.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    // Built before its provider because IAMAgentStateHolder_Factory takes this injector as input.
    // The state holder can then be created with its context already set.
    this.iAMAgentStateHolderMembersInjector =
        IAMAgentStateHolder_MembersInjector.create(provideApplicationContextProvider);
    // Must be assigned before NetworkUtils, ShapeUtil, IAMHttpUtils, EnvironmentUtil and every
    // later injector that takes it. Any of those lines moved above this one would pass null.
    this.iAMAgentStateHolderProvider =
        DoubleCheck.provider(IAMAgentStateHolder_Factory.create(iAMAgentStateHolderMembersInjector));

    // NetworkUtils needs both the context and the state holder, so this line can only follow both
    // of their assignments.
    this.networkUtilsMembersInjector =
        NetworkUtils_MembersInjector.create(
            provideApplicationContextProvider, iAMAgentStateHolderProvider);
    // The factory receives the context provider as well as the injector. The cached NetworkUtils
    // then feeds AndroidUtils, AgentImpl and many call and task injectors.
    this.networkUtilsProvider =
        DoubleCheck.provider(
            NetworkUtils_Factory.create(networkUtilsMembersInjector, provideApplicationContextProvider));

    // AndroidUtils depends on the cached NetworkUtils, so this line must stay below the
    // NetworkUtils provider.
    this.androidUtilsMembersInjector =
        AndroidUtils_MembersInjector.create(provideApplicationContextProvider, networkUtilsProvider);
    this.androidUtilsProvider =
        DoubleCheck.provider(AndroidUtils_Factory.create(androidUtilsMembersInjector));

    // AsyncCallRunner has no injected members, which matches the no-op inject(AsyncCallRunner).
    // The cached instance is the one runner shared by every injector that takes this provider.
    this.asyncCallRunnerProvider = DoubleCheck.provider(AsyncCallRunner_Factory.create());

    // RemoteMessageManager is built without an injector and cached, so one instance serves all
    // three of its dependents.
    this.remoteMessageManagerProvider =
        DoubleCheck.provider(RemoteMessageManager_Factory.create());

    // RxUtils needs only the context. Its cached instance is shared by AgentService, AgentImpl and
    // many presenters, calls and dialogs.
    this.rxUtilsMembersInjector = RxUtils_MembersInjector.create(provideApplicationContextProvider);
    this.rxUtilsProvider =
        DoubleCheck.provider(RxUtils_Factory.create(rxUtilsMembersInjector));

    // Network time comes from the module. It must be assigned before the AgentService and
    // RemActionFactory injectors, which take it.
    this.providesNetworkTimeUtilProvider =
        DoubleCheck.provider(AppModule_ProvidesNetworkTimeUtilFactory.create(builder.appModule));

    // ShapeUtil depends only on the state holder. Its cached provider is then passed to
    // AgentService and to every HTTP task injector below.
    this.shapeUtilMembersInjector = ShapeUtil_MembersInjector.create(iAMAgentStateHolderProvider);
    this.shapeUtilProvider = DoubleCheck.provider(ShapeUtil_Factory.create(shapeUtilMembersInjector));

    // The same injector is given to the factory and kept for inject(SimChangeReceiver). Both paths
    // therefore inject the same context into a receiver.
    this.simChangeReceiverMembersInjector =
        SimChangeReceiver_MembersInjector.create(provideApplicationContextProvider);
    this.simChangeReceiverProvider =
        DoubleCheck.provider(SimChangeReceiver_Factory.create(simChangeReceiverMembersInjector));

    // AgentService takes eleven providers, and all of them are assigned above. There is no
    // AgentService provider in this component, so inject(AgentService) is the only way its fields
    // get set.
    this.agentServiceMembersInjector =
        AgentService_MembersInjector.create(
            agentServiceConnectionProvider,
            devLogProvider,
            androidUtilsProvider,
            asyncCallRunnerProvider,
            remoteMessageManagerProvider,
            provideApplicationContextProvider,
            rxUtilsProvider,
            iAMAgentStateHolderProvider,
            providesNetworkTimeUtilProvider,
            shapeUtilProvider,
            simChangeReceiverProvider);

    // RemActionFactory needs network time, which is why this line comes after that provider.
    this.remActionFactoryMembersInjector =
        RemActionFactory_MembersInjector.create(providesNetworkTimeUtilProvider);
    // The cached factory must exist before AgentImpl, HelperLibraryImpl and every call, task and
    // callback injector that takes it.
    this.remActionFactoryProvider =
        DoubleCheck.provider(RemActionFactory_Factory.create(remActionFactoryMembersInjector));

    // IAMHttpUtils depends on the state holder. Its factory also takes the context provider
    // directly.
    this.iAMHttpUtilsMembersInjector = IAMHttpUtils_MembersInjector.create(iAMAgentStateHolderProvider);
    this.iAMHttpUtilsProvider =
        DoubleCheck.provider(
            IAMHttpUtils_Factory.create(
                iAMHttpUtilsMembersInjector, provideApplicationContextProvider));

    // RemTransaction comes from the module and is cached. AgentImpl is the only injector here that
    // receives it.
    this.provideRemTransactionProvider =
        DoubleCheck.provider(AppModule_ProvideRemTransactionFactory.create(builder.appModule));

    // AuthCodeSerializer has no injector and is cached, so the auth-code callbacks, activities,
    // dialogs and APIResponse share one serializer.
    this.authCodeSerializerProvider = DoubleCheck.provider(AuthCodeSerializer_Factory.create());

    // SsoManager receives the cached connection, so it talks through the same connection object as
    // AgentService and GetDatCall.
    this.ssoManagerMembersInjector = SsoManager_MembersInjector.create(agentServiceConnectionProvider);
    this.ssoManagerProvider =
        DoubleCheck.provider(SsoManager_Factory.create(ssoManagerMembersInjector));

    // EnvironmentUtil gets the state holder injected; the same injector serves
    // inject(EnvironmentUtil).
    this.environmentUtilMembersInjector =
        EnvironmentUtil_MembersInjector.create(iAMAgentStateHolderProvider);
    // Not wrapped in DoubleCheck. Every AgentImpl injection therefore builds a new EnvironmentUtil
    // instead of reusing one, while its other twelve dependencies are shared.
    this.environmentUtilProvider = EnvironmentUtil_Factory.create(environmentUtilMembersInjector);

    // AgentImpl takes thirteen providers, including SsoManager and EnvironmentUtil. This line must
    // therefore follow both of those assignments.
    this.agentImplMembersInjector =
        AgentImpl_MembersInjector.create(
            provideApplicationContextProvider,
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider,
            iAMHttpUtilsProvider,
            provideRemTransactionProvider,
            authCodeSerializerProvider,
            ssoManagerProvider,
            providesNetworkTimeUtilProvider,
            environmentUtilProvider);

    // AccessTokenSerializer is not needed by AgentImpl, but HelperLibraryImpl and all later
    // injectors that take it depend on this assignment coming first.
    this.accessTokenSerializerProvider = DoubleCheck.provider(AccessTokenSerializer_Factory.create());

    // HelperLibraryImpl receives the shared DevLog, RemActionFactory, access-token serializer and
    // state holder.
    this.helperLibraryImplMembersInjector =
        HelperLibraryImpl_MembersInjector.create(
            devLogProvider,
            remActionFactoryProvider,
            accessTokenSerializerProvider,
            iAMAgentStateHolderProvider);

    // The module's AccessToken is cached, so every AppReducer filled by this component receives
    // the same AccessToken object.
    this.provideAccessTokenProvider =
        DoubleCheck.provider(AppModule_ProvideAccessTokenFactory.create(builder.appModule));

    // AppReducer's only dependency is the cached AccessToken provider above.
    this.appReducerMembersInjector = AppReducer_MembersInjector.create(provideAccessTokenProvider);

    // NalActivity has no provider in this graph. Its fields are filled only when
    // inject(NalActivity) is called on an instance that already exists.
    this.nalActivityMembersInjector =
        NalActivity_MembersInjector.create(
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            androidUtilsProvider,
            rxUtilsProvider,
            authCodeSerializerProvider,
            asyncCallRunnerProvider,
            remActionFactoryProvider,
            accessTokenSerializerProvider,
            iAMHttpUtilsProvider);

    // RatCall takes nine providers, among them the cached SsoManager and the context.
    this.ratCallMembersInjector =
        RatCall_MembersInjector.create(
            networkUtilsProvider,
            remActionFactoryProvider,
            iAMAgentStateHolderProvider,
            accessTokenSerializerProvider,
            androidUtilsProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider,
            ssoManagerProvider,
            provideApplicationContextProvider);

    // APIResponse receives both serializers. APIRequest, by contrast, has a no-op injector.
    this.aPIResponseMembersInjector =
        APIResponse_MembersInjector.create(accessTokenSerializerProvider, authCodeSerializerProvider);

    // LoginStateHandler needs only the context.
    this.loginStateHandlerMembersInjector =
        LoginStateHandler_MembersInjector.create(provideApplicationContextProvider);

    // IAMWebViewActivity takes nine providers, including both serializers and DevLog. It is filled
    // only through its inject method.
    this.iAMWebViewActivityMembersInjector =
        IAMWebViewActivity_MembersInjector.create(
            networkUtilsProvider,
            devLogProvider,
            remActionFactoryProvider,
            iAMHttpUtilsProvider,
            iAMAgentStateHolderProvider,
            accessTokenSerializerProvider,
            authCodeSerializerProvider,
            ssoManagerProvider,
            androidUtilsProvider);

    // LoginTask, LoginAuthCodeTask, HttpClient, LogoutTask, GetProfileTask, SendEmailTask and
    // GetAuthCodeTask each take context, NetworkUtils, IAMHttpUtils and ShapeUtil in that order.
    // Each has its own generated injector, so changing one does not change the others.
    this.loginTaskMembersInjector =
        LoginTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // Same four providers as LoginTask, in the same order.
    this.loginAuthCodeTaskMembersInjector =
        LoginAuthCodeTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // RemTask takes the four HTTP task providers plus the state holder, matching PushMessageTask.
    this.remTaskMembersInjector =
        RemTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider);

    // IAMWebViewClient receives IAMHttpUtils, the state holder and the shared runner.
    this.iAMWebViewClientMembersInjector =
        IAMWebViewClient_MembersInjector.create(
            iAMHttpUtilsProvider, iAMAgentStateHolderProvider, asyncCallRunnerProvider);

    // ConfiguratorActivity needs only the state holder.
    this.configuratorActivityMembersInjector =
        ConfiguratorActivity_MembersInjector.create(iAMAgentStateHolderProvider);

    // BasProxyApi takes six providers, including the shared SsoManager and AuthCodeSerializer.
    this.basProxyApiMembersInjector =
        BasProxyApi_MembersInjector.create(
            iAMAgentStateHolderProvider,
            provideApplicationContextProvider,
            remActionFactoryProvider,
            rxUtilsProvider,
            authCodeSerializerProvider,
            ssoManagerProvider);

    // DorroTro receives only the context.
    this.dorroTroMembersInjector = DorroTro_MembersInjector.create(provideApplicationContextProvider);

    // GetProfileCallback's only dependency is the shared SsoManager.
    this.getProfileCallbackMembersInjector =
        GetProfileCallback_MembersInjector.create(ssoManagerProvider);

    // HttpClient takes the same four providers, in the same order, as the HTTP tasks above.
    this.httpClientMembersInjector =
        HttpClient_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // BasDeregisterTask gets the context. BasRegisterTask and BasAuthenticateTask have no-op
    // injectors instead.
    this.basDeregisterTaskMembersInjector =
        BasDeregisterTask_MembersInjector.create(provideApplicationContextProvider);

    // BasDeregisterCall needs only RxUtils.
    this.basDeregisterCallMembersInjector =
        BasDeregisterCall_MembersInjector.create(rxUtilsProvider);

    // SilentLoginTaskCallback takes the runner but not the context or state holder.
    // NaLoginTaskCallback below is the reverse.
    this.silentLoginTaskCallbackMembersInjector =
        SilentLoginTaskCallback_MembersInjector.create(
            accessTokenSerializerProvider,
            remActionFactoryProvider,
            ssoManagerProvider,
            asyncCallRunnerProvider,
            androidUtilsProvider);

    // NaLoginTaskCallback adds the context and state holder to the serializer, factory, SsoManager
    // and AndroidUtils.
    this.naLoginTaskCallbackMembersInjector =
        NaLoginTaskCallback_MembersInjector.create(
            accessTokenSerializerProvider,
            remActionFactoryProvider,
            ssoManagerProvider,
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            androidUtilsProvider);

    // Same providers as NaLoginTaskCallback, except that it takes AuthCodeSerializer where that
    // one takes AccessTokenSerializer.
    this.nalLoginAuthCodeTaskCallBackMembersInjector =
        NalLoginAuthCodeTaskCallBack_MembersInjector.create(
            authCodeSerializerProvider,
            remActionFactoryProvider,
            ssoManagerProvider,
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            androidUtilsProvider);

    // FcmIdService receives the RemActionFactory and the context.
    this.fcmIdServiceMembersInjector =
        FcmIdService_MembersInjector.create(
            remActionFactoryProvider, provideApplicationContextProvider);

    // FcmService takes seven providers, including the RemoteMessageManager that AgentService and
    // GetDatCall also receive.
    this.fcmServiceMembersInjector =
        FcmService_MembersInjector.create(
            remActionFactoryProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remoteMessageManagerProvider,
            rxUtilsProvider,
            androidUtilsProvider,
            provideApplicationContextProvider);

    // PublicKeyTask takes the state holder, factory and context in a different order from the Dat
    // tasks. The three types differ, so an argument mix-up would not compile.
    this.publicKeyTaskMembersInjector =
        PublicKeyTask_MembersInjector.create(
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider);

    // SecureStorage needs only the context.
    this.secureStorageMembersInjector =
        SecureStorage_MembersInjector.create(provideApplicationContextProvider);

    // DatTokenTask takes context, state holder and RemActionFactory, like DatAkaTokenTask and
    // DatEnrichmentTask.
    this.datTokenTaskMembersInjector =
        DatTokenTask_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);

    // AuthUtil receives the context, state holder, IAMHttpUtils and ShapeUtil.
    this.authUtilMembersInjector =
        AuthUtil_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // RegisterBioDialog takes the RemActionFactory, which AuthenticateBioDialog does not.
    this.registerBioDialogMembersInjector =
        RegisterBioDialog_MembersInjector.create(
            accessTokenSerializerProvider,
            authCodeSerializerProvider,
            remActionFactoryProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider);

    // Same four HTTP task providers, in the same order.
    this.logoutTaskMembersInjector =
        LogoutTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // Same four HTTP task providers, in the same order.
    this.getProfileTaskMembersInjector =
        GetProfileTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // AuthenticateBioDialog takes both serializers, the runner and RxUtils.
    this.authenticateBioDialogMembersInjector =
        AuthenticateBioDialog_MembersInjector.create(
            accessTokenSerializerProvider,
            authCodeSerializerProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider);

    // Same four HTTP task providers, in the same order.
    this.sendEmailTaskMembersInjector =
        SendEmailTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // RegisterBioCall takes only AndroidUtils and NetworkUtils. AuthenticateBioCall adds
    // SsoManager.
    this.registerBioCallMembersInjector =
        RegisterBioCall_MembersInjector.create(androidUtilsProvider, networkUtilsProvider);

    this.authenticateBioCallMembersInjector =
        AuthenticateBioCall_MembersInjector.create(
            androidUtilsProvider, networkUtilsProvider, ssoManagerProvider);

    // GetDatCall takes seven providers, including the connection and RemoteMessageManager that
    // AgentService also receives.
    this.getDatCallMembersInjector =
        GetDatCall_MembersInjector.create(
            agentServiceConnectionProvider,
            networkUtilsProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider,
            androidUtilsProvider,
            remoteMessageManagerProvider,
            rxUtilsProvider);

    // LogoutCall takes six providers, including SsoManager.
    this.logoutCallMembersInjector =
        LogoutCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider,
            ssoManagerProvider);

    // NalPresenter takes the runner, AndroidUtils, state holder, factory, RxUtils and context.
    this.nalPresenterMembersInjector =
        NalPresenter_MembersInjector.create(
            asyncCallRunnerProvider,
            androidUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider,
            provideApplicationContextProvider);

    // SitRequestWorker gets the state holder. SitRequestManager has a no-op injector.
    this.sitRequestWorkerMembersInjector =
        SitRequestWorker_MembersInjector.create(iAMAgentStateHolderProvider);

    // SitCall, AkaTokenCall and MsisdnCall take the same five providers in the same order.
    // ManagePushTokenCall and ManageConnectivityCall take the same set minus the state holder.
    this.sitCallMembersInjector =
        SitCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider);

    this.akaTokenCallMembersInjector =
        AkaTokenCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider);

    // Same four providers as ManageConnectivityCall.
    this.managePushTokenCallMembersInjector =
        ManagePushTokenCall_MembersInjector.create(
            androidUtilsProvider, networkUtilsProvider, remActionFactoryProvider, rxUtilsProvider);

    this.msisdnCallMembersInjector =
        MsisdnCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider);

    // Same four providers as ManagePushTokenCall.
    this.manageConnectivityCallMembersInjector =
        ManageConnectivityCall_MembersInjector.create(
            androidUtilsProvider, networkUtilsProvider, remActionFactoryProvider, rxUtilsProvider);

    // IAMWebPresenter takes five providers, including IAMHttpUtils.
    this.iAMWebPresenterMembersInjector =
        IAMWebPresenter_MembersInjector.create(
            iAMAgentStateHolderProvider,
            rxUtilsProvider,
            remActionFactoryProvider,
            asyncCallRunnerProvider,
            iAMHttpUtilsProvider);

    // Same four HTTP task providers, in the same order.
    this.getAuthCodeTaskMembersInjector =
        GetAuthCodeTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);

    // AuthenticationActivity receives the state holder, factory and RxUtils.
    this.authenticationActivityMembersInjector =
        AuthenticationActivity_MembersInjector.create(
            iAMAgentStateHolderProvider, remActionFactoryProvider, rxUtilsProvider);

    // NalAuthCodeCallback and SilentAuthCodeCallback take identical providers in the same order.
    this.nalAuthCodeCallbackMembersInjector =
        NalAuthCodeCallback_MembersInjector.create(
            authCodeSerializerProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider,
            ssoManagerProvider,
            asyncCallRunnerProvider);

    this.silentAuthCodeCallbackMembersInjector =
        SilentAuthCodeCallback_MembersInjector.create(
            authCodeSerializerProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider,
            ssoManagerProvider,
            asyncCallRunnerProvider);

    // DatAkaTokenTask matches DatTokenTask's three providers.
    this.datAkaTokenTaskMembersInjector =
        DatAkaTokenTask_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);

    // DatEnrichmentTask matches DatTokenTask's three providers.
    this.datEnrichmentTaskMembersInjector =
        DatEnrichmentTask_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);

    // LteCaller needs only the state holder.
    this.lteCallerMembersInjector = LteCaller_MembersInjector.create(iAMAgentStateHolderProvider);

    // HttpClientLte takes the four HTTP task providers, but with the context last.
    this.httpClientLteMembersInjector =
        HttpClientLte_MembersInjector.create(
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            provideApplicationContextProvider);

    // Both listeners depend only on the shared network time instance.
    this.internetChangeListenerMembersInjector =
        InternetChangeListener_MembersInjector.create(providesNetworkTimeUtilProvider);

    // Same single provider as InternetChangeListener.
    this.asdkDeviceBootListenerMembersInjector =
        AsdkDeviceBootListener_MembersInjector.create(providesNetworkTimeUtilProvider);

    // NalLoginTaskCallbackConsumer receives the context and the factory.
    this.nalLoginTaskCallbackConsumerMembersInjector =
        NalLoginTaskCallbackConsumer_MembersInjector.create(
            provideApplicationContextProvider, remActionFactoryProvider);

    // SilentLoginTaskCallbackConsumer receives the factory and the runner.
    this.silentLoginTaskCallbackConsumerMembersInjector =
        SilentLoginTaskCallbackConsumer_MembersInjector.create(
            remActionFactoryProvider, asyncCallRunnerProvider);

    // ProfileViewActivity needs only the state holder.
    this.profileViewActivityMembersInjector =
        ProfileViewActivity_MembersInjector.create(iAMAgentStateHolderProvider);

    // PushMessageTask takes the same five providers as RemTask.
    this.pushMessageTaskMembersInjector =
        PushMessageTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider);

    // RequestIdTask and NativePinValidationTask take the same six providers in the same order.
    this.requestIdTaskMembersInjector =
        RequestIdTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);

    // ManageSupProfileCall needs only NetworkUtils and the runner.
    this.manageSupProfileCallMembersInjector =
        ManageSupProfileCall_MembersInjector.create(networkUtilsProvider, asyncCallRunnerProvider);

    // SelroVoPresenter takes six providers; NativePinPresenter below takes the same set without
    // NetworkUtils.
    this.selroVoPresenterMembersInjector =
        SelroVoPresenter_MembersInjector.create(
            provideApplicationContextProvider,
            rxUtilsProvider,
            asyncCallRunnerProvider,
            androidUtilsProvider,
            networkUtilsProvider,
            remActionFactoryProvider);

    // SelroVoActivity and NativePinActivity both take the context and the state holder.
    this.selroVoActivityMembersInjector =
        SelroVoActivity_MembersInjector.create(
            provideApplicationContextProvider, iAMAgentStateHolderProvider);

    // Same providers as SelroVoPresenter, minus NetworkUtils.
    this.nativePinPresenterMembersInjector =
        NativePinPresenter_MembersInjector.create(
            provideApplicationContextProvider,
            rxUtilsProvider,
            asyncCallRunnerProvider,
            androidUtilsProvider,
            remActionFactoryProvider);

    // Same two providers as SelroVoActivity.
    this.nativePinActivityMembersInjector =
        NativePinActivity_MembersInjector.create(
            provideApplicationContextProvider, iAMAgentStateHolderProvider);

    // BRASServiceManager receives IAMHttpUtils, ShapeUtil and the state holder.
    this.bRASServiceManagerMembersInjector =
        BRASServiceManager_MembersInjector.create(
            iAMHttpUtilsProvider, shapeUtilProvider, iAMAgentStateHolderProvider);

    // Same six providers as RequestIdTask, in the same order.
    this.nativePinValidationTaskMembersInjector =
        NativePinValidationTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);

    // GetProfileDetailsCall takes six providers. It is the last injector wired before
    // BasRegActivity's.
    this.getProfileDetailsCallMembersInjector =
        GetProfileDetailsCall_MembersInjector.create(
            networkUtilsProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider,
            iAMHttpUtilsProvider);

    // The store and the action creator are the SDK's singletons; the activity gets the same
    // serializers, runner and state holder as the rest of the graph.
    this.basRegActivityMembersInjector =
        BasRegActivity_MembersInjector.create(
            AppModule_ProvideStoreFactory.create(builder.appModule),
            accessTokenSerializerProvider,
            authCodeSerializerProvider,
            ActionCreator::getInstance,
            remActionFactoryProvider,
            asyncCallRunnerProvider,
            iAMAgentStateHolderProvider);
  }

  /**
   * Each call reads every provider again. DoubleCheck providers return their cached objects, so
   * repeated injections give the same dependencies.
   */
  @Override
  public void inject(AgentService agentService) {
    agentServiceMembersInjector.injectMembers(agentService);
  }

  /**
   * Agent has nothing for this component to inject, so the no-op injector leaves the object
   * unchanged.
   */
  @Override
  public void inject(Agent agent) {
    MembersInjectors.<Agent>noOp().injectMembers(agent);
  }

  /**
   * Besides filling the shared dependencies, each call creates a fresh EnvironmentUtil because
   * that provider is uncached.
   */
  @Override
  public void inject(AgentImpl agentImpl) {
    agentImplMembersInjector.injectMembers(agentImpl);
  }

  @Override
  public void inject(EnvironmentUtil environmentUtil) {
    environmentUtilMembersInjector.injectMembers(environmentUtil);
  }

  /**
   * Fills HelperLibraryImpl with the shared DevLog, factory, serializer and state holder.
   */
  @Override
  public void inject(HelperLibraryImpl helperLibraryImpl) {
    helperLibraryImplMembersInjector.injectMembers(helperLibraryImpl);
  }

  @Override
  public void inject(AppReducer appReducer) {
    // Every AppReducer receives the same cached AccessToken.
    appReducerMembersInjector.injectMembers(appReducer);
  }

  @Override
  public void inject(AgentServiceConnection agentServiceConnection) {
    // No-op: the connection has no injected members, and the provided instance comes from its
    // argument-free factory.
    MembersInjectors.<AgentServiceConnection>noOp().injectMembers(agentServiceConnection);
  }

  @Override
  public void inject(AndroidUtils androidUtils) {
    androidUtilsMembersInjector.injectMembers(androidUtils);
  }

  @Override
  public void inject(NalActivity nalActivity) {
    // The only path by which NalActivity's fields get set.
    nalActivityMembersInjector.injectMembers(nalActivity);
  }

  @Override
  public void inject(RatCall ratCall) {
    ratCallMembersInjector.injectMembers(ratCall);
  }

  @Override
  public void inject(APIResponse aPIResponse) {
    // Fills both serializers into the response object.
    aPIResponseMembersInjector.injectMembers(aPIResponse);
  }

  @Override
  public void inject(Prefs prefs) {
    // No-op; Prefs has nothing injected by this component.
    MembersInjectors.<Prefs>noOp().injectMembers(prefs);
  }

  @Override
  public void inject(LoginStateHandler loginStateHandler) {
    loginStateHandlerMembersInjector.injectMembers(loginStateHandler);
  }

  @Override
  public void inject(IAMWebViewActivity iAMWebViewActivity) {
    iAMWebViewActivityMembersInjector.injectMembers(iAMWebViewActivity);
  }

  @Override
  public void inject(LoginTask loginTask) {
    loginTaskMembersInjector.injectMembers(loginTask);
  }

  @Override
  public void inject(LoginAuthCodeTask loginAuthCodeTask) {
    loginAuthCodeTaskMembersInjector.injectMembers(loginAuthCodeTask);
  }

  @Override
  public void inject(RemTask remTask) {
    remTaskMembersInjector.injectMembers(remTask);
  }

  @Override
  public void inject(RemActionFactory remActionFactory) {
    // Serves RemActionFactory objects made outside the graph, using the same injector that was
    // given to the cached provider's factory.
    remActionFactoryMembersInjector.injectMembers(remActionFactory);
  }

  @Override
  public void inject(IAMHttpUtils iAMHttpUtils) {
    iAMHttpUtilsMembersInjector.injectMembers(iAMHttpUtils);
  }

  @Override
  public void inject(IAMWebViewClient iAMWebViewClient) {
    iAMWebViewClientMembersInjector.injectMembers(iAMWebViewClient);
  }

  @Override
  public void inject(IAMAgentStateHolder iAMAgentStateHolder) {
    // Injects the context into a state holder built elsewhere. The cached one from the provider
    // already went through this same injector via its factory.
    iAMAgentStateHolderMembersInjector.injectMembers(iAMAgentStateHolder);
  }

  @Override
  public void inject(ConfiguratorActivity configuratorActivity) {
    configuratorActivityMembersInjector.injectMembers(configuratorActivity);
  }

  @Override
  public void inject(NetworkUtils networkUtils) {
    // Uses the same injector that NetworkUtils_Factory was given.
    networkUtilsMembersInjector.injectMembers(networkUtils);
  }

  @Override
  public void inject(BasProxyApi basProxyApi) {
    basProxyApiMembersInjector.injectMembers(basProxyApi);
  }

  @Override
  public void inject(DorroTro dorroTro) {
    dorroTroMembersInjector.injectMembers(dorroTro);
  }

  /**
   * The store provider and the ActionCreator::getInstance reference are not wrapped in
   * DoubleCheck. Each injection asks the module and getInstance again, so whether activities share
   * these objects depends on what those two return.
   */
  @Override
  public void inject(BasRegActivity basRegActivity) {
    basRegActivityMembersInjector.injectMembers(basRegActivity);
  }

  @Override
  public void inject(GetProfileCallback getProfileCallback) {
    getProfileCallbackMembersInjector.injectMembers(getProfileCallback);
  }

  @Override
  public void inject(HttpClient httpClient) {
    httpClientMembersInjector.injectMembers(httpClient);
  }

  @Override
  public void inject(BasRegisterTask basRegisterTask) {
    // No-op, unlike BasDeregisterTask, which gets the context.
    MembersInjectors.<BasRegisterTask>noOp().injectMembers(basRegisterTask);
  }

  @Override
  public void inject(BasDeregisterTask basDeregisterTask) {
    basDeregisterTaskMembersInjector.injectMembers(basDeregisterTask);
  }

  @Override
  public void inject(BasDeregisterCall basDeregisterCall) {
    basDeregisterCallMembersInjector.injectMembers(basDeregisterCall);
  }

  @Override
  public void inject(BasAuthenticateTask basAuthenticateTask) {
    // No-op; nothing is injected into BasAuthenticateTask.
    MembersInjectors.<BasAuthenticateTask>noOp().injectMembers(basAuthenticateTask);
  }

  @Override
  public void inject(SilentLoginTaskCallback silentLoginTaskCallback) {
    silentLoginTaskCallbackMembersInjector.injectMembers(silentLoginTaskCallback);
  }

  @Override
  public void inject(NaLoginTaskCallback naLoginTaskCallback) {
    naLoginTaskCallbackMembersInjector.injectMembers(naLoginTaskCallback);
  }

  @Override
  public void inject(NalLoginAuthCodeTaskCallBack nalLoginAuthCodeTaskCallBack) {
    nalLoginAuthCodeTaskCallBackMembersInjector.injectMembers(nalLoginAuthCodeTaskCallBack);
  }

  @Override
  public void inject(FcmIdService fcmIdService) {
    fcmIdServiceMembersInjector.injectMembers(fcmIdService);
  }

  @Override
  public void inject(FcmService fcmService) {
    fcmServiceMembersInjector.injectMembers(fcmService);
  }

  @Override
  public void inject(PublicKeyTask publicKeyTask) {
    publicKeyTaskMembersInjector.injectMembers(publicKeyTask);
  }

  @Override
  public void inject(SecureStorage secureStorage) {
    secureStorageMembersInjector.injectMembers(secureStorage);
  }

  @Override
  public void inject(DatTokenTask datTokenTask) {
    datTokenTaskMembersInjector.injectMembers(datTokenTask);
  }

  @Override
  public void inject(AuthUtil authUtil) {
    authUtilMembersInjector.injectMembers(authUtil);
  }

  @Override
  public void inject(RegisterBioDialog registerBioDialog) {
    registerBioDialogMembersInjector.injectMembers(registerBioDialog);
  }

  @Override
  public void inject(LogoutTask logoutTask) {
    logoutTaskMembersInjector.injectMembers(logoutTask);
  }

  @Override
  public void inject(GetProfileTask getProfileTask) {
    getProfileTaskMembersInjector.injectMembers(getProfileTask);
  }

  @Override
  public void inject(AuthenticateBioDialog authenticateBioDialog) {
    authenticateBioDialogMembersInjector.injectMembers(authenticateBioDialog);
  }

  @Override
  public void inject(SendEmailTask sendEmailTask) {
    sendEmailTaskMembersInjector.injectMembers(sendEmailTask);
  }

  /**
   * No-op; the runner is built by its argument-free factory and has nothing injected.
   */
  @Override
  public void inject(AsyncCallRunner asyncCallRunner) {
    MembersInjectors.<AsyncCallRunner>noOp().injectMembers(asyncCallRunner);
  }

  @Override
  public void inject(RegisterBioCall registerBioCall) {
    registerBioCallMembersInjector.injectMembers(registerBioCall);
  }

  @Override
  public void inject(AuthenticateBioCall authenticateBioCall) {
    authenticateBioCallMembersInjector.injectMembers(authenticateBioCall);
  }

  @Override
  public void inject(GetDatCall getDatCall) {
    getDatCallMembersInjector.injectMembers(getDatCall);
  }

  @Override
  public void inject(LogoutCall logoutCall) {
    logoutCallMembersInjector.injectMembers(logoutCall);
  }

  /**
   * No-op, whereas APIResponse receives both serializers.
   */
  @Override
  public void inject(APIRequest aPIRequest) {
    MembersInjectors.<APIRequest>noOp().injectMembers(aPIRequest);
  }

  @Override
  public void inject(RxUtils rxUtils) {
    rxUtilsMembersInjector.injectMembers(rxUtils);
  }

  @Override
  public void inject(NalPresenter nalPresenter) {
    nalPresenterMembersInjector.injectMembers(nalPresenter);
  }

  @Override
  public void inject(SitRequestManager sitRequestManager) {
    // No-op, whereas SitRequestWorker receives the state holder.
    MembersInjectors.<SitRequestManager>noOp().injectMembers(sitRequestManager);
  }

  @Override
  public void inject(SitRequestWorker sitRequestWorker) {
    sitRequestWorkerMembersInjector.injectMembers(sitRequestWorker);
  }

  @Override
  public void inject(SitCall sitCall) {
    sitCallMembersInjector.injectMembers(sitCall);
  }

  @Override
  public void inject(SitTask sitTask) {
    // SitTask, AkaTokenTask, ManagePushTokenTask, MsisdnTask and ManageConnectivityTask are all
    // no-ops, while their matching Call types receive providers.
    MembersInjectors.<SitTask>noOp().injectMembers(sitTask);
  }

  @Override
  public void inject(AkaTokenCall akaTokenCall) {
    akaTokenCallMembersInjector.injectMembers(akaTokenCall);
  }

  @Override
  public void inject(AkaTokenTask akaTokenTask) {
    MembersInjectors.<AkaTokenTask>noOp().injectMembers(akaTokenTask);
  }

  @Override
  public void inject(ManagePushTokenCall managePushTokenCall) {
    managePushTokenCallMembersInjector.injectMembers(managePushTokenCall);
  }

  @Override
  public void inject(ManagePushTokenTask managePushTokenTask) {
    MembersInjectors.<ManagePushTokenTask>noOp().injectMembers(managePushTokenTask);
  }

  @Override
  public void inject(MsisdnCall msisdnCall) {
    msisdnCallMembersInjector.injectMembers(msisdnCall);
  }

  @Override
  public void inject(MsisdnTask msisdnTask) {
    MembersInjectors.<MsisdnTask>noOp().injectMembers(msisdnTask);
  }

  @Override
  public void inject(ManageConnectivityCall manageConnectivityCall) {
    manageConnectivityCallMembersInjector.injectMembers(manageConnectivityCall);
  }

  @Override
  public void inject(ManageConnectivityTask manageConnectivityTask) {
    MembersInjectors.<ManageConnectivityTask>noOp().injectMembers(manageConnectivityTask);
  }

  @Override
  public void inject(IAMWebPresenter iamWebPresenter) {
    iAMWebPresenterMembersInjector.injectMembers(iamWebPresenter);
  }

  @Override
  public void inject(GetAuthCodeTask getAuthCodeTask) {
    getAuthCodeTaskMembersInjector.injectMembers(getAuthCodeTask);
  }

  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    authenticationActivityMembersInjector.injectMembers(authenticationActivity);
  }

  @Override
  public void inject(NalAuthCodeCallback nalAuthCodeCallback) {
    nalAuthCodeCallbackMembersInjector.injectMembers(nalAuthCodeCallback);
  }

  @Override
  public void inject(SilentAuthCodeCallback silentAuthCodeCallback) {
    silentAuthCodeCallbackMembersInjector.injectMembers(silentAuthCodeCallback);
  }

  /**
   * No-op; AidlVersion has nothing injected.
   */
  @Override
  public void inject(AidlVersion aidlVersion) {
    MembersInjectors.<AidlVersion>noOp().injectMembers(aidlVersion);
  }

  @Override
  public void inject(SsoManager ssoManager) {
    ssoManagerMembersInjector.injectMembers(ssoManager);
  }

  @Override
  public void inject(DatAkaTokenTask datAkaTokenTask) {
    datAkaTokenTaskMembersInjector.injectMembers(datAkaTokenTask);
  }

  @Override
  public void inject(DatEnrichmentTask datEnrichmentTask) {
    datEnrichmentTaskMembersInjector.injectMembers(datEnrichmentTask);
  }

  @Override
  public void inject(SimChangeReceiver simChangeReceiver) {
    // Same injector as the one behind the cached receiver provider.
    simChangeReceiverMembersInjector.injectMembers(simChangeReceiver);
  }

  @Override
  public void inject(LteCaller lteCaller) {
    lteCallerMembersInjector.injectMembers(lteCaller);
  }

  @Override
  public void inject(HttpClientLte httpClientLte) {
    httpClientLteMembersInjector.injectMembers(httpClientLte);
  }

  @Override
  public void inject(ProgressSpinnerSettings progressSpinnerSettings) {
    // No-op; ProgressSpinnerSettings has nothing injected.
    MembersInjectors.<ProgressSpinnerSettings>noOp().injectMembers(progressSpinnerSettings);
  }

  /**
   * Returns the cached application context, so repeated calls give the same object and the module
   * method runs at most once.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public void inject(InternetChangeListener internetChangeListener) {
    internetChangeListenerMembersInjector.injectMembers(internetChangeListener);
  }

  @Override
  public void inject(AsdkDeviceBootListener asdkDeviceBootListener) {
    asdkDeviceBootListenerMembersInjector.injectMembers(asdkDeviceBootListener);
  }

  @Override
  public void inject(DatReleaseSchedule datReleaseSchedule) {
    // No-op; DatReleaseSchedule has nothing injected.
    MembersInjectors.<DatReleaseSchedule>noOp().injectMembers(datReleaseSchedule);
  }

  @Override
  public void inject(NalLoginTaskCallbackConsumer nalLoginTaskCallbackConsumer) {
    nalLoginTaskCallbackConsumerMembersInjector.injectMembers(nalLoginTaskCallbackConsumer);
  }

  @Override
  public void inject(SilentLoginTaskCallbackConsumer silentLoginTaskCallbackConsumer) {
    silentLoginTaskCallbackConsumerMembersInjector.injectMembers(silentLoginTaskCallbackConsumer);
  }

  @Override
  public void inject(ProfileViewActivity profileViewActivity) {
    profileViewActivityMembersInjector.injectMembers(profileViewActivity);
  }

  @Override
  public void inject(PushMessageTask pushMessageTask) {
    pushMessageTaskMembersInjector.injectMembers(pushMessageTask);
  }

  @Override
  public void inject(ShapeUtil shapeUtil) {
    // Same injector that ShapeUtil_Factory was given, so provided and externally built instances
    // get the same state holder.
    shapeUtilMembersInjector.injectMembers(shapeUtil);
  }

  @Override
  public void inject(RequestIdTask requestIdTask) {
    requestIdTaskMembersInjector.injectMembers(requestIdTask);
  }

  @Override
  public void inject(ManageSupProfileCall manageSupProfileCall) {
    manageSupProfileCallMembersInjector.injectMembers(manageSupProfileCall);
  }

  @Override
  public void inject(SelroVoPresenter selroVoPresenter) {
    selroVoPresenterMembersInjector.injectMembers(selroVoPresenter);
  }

  @Override
  public void inject(SelroVoActivity selroVoActivity) {
    selroVoActivityMembersInjector.injectMembers(selroVoActivity);
  }

  @Override
  public void inject(NativePinPresenter nativePinPresenter) {
    nativePinPresenterMembersInjector.injectMembers(nativePinPresenter);
  }

  @Override
  public void inject(NativePinActivity nativePinActivity) {
    nativePinActivityMembersInjector.injectMembers(nativePinActivity);
  }

  @Override
  public void inject(BRASServiceManager bRASServiceManager) {
    bRASServiceManagerMembersInjector.injectMembers(bRASServiceManager);
  }

  @Override
  public void inject(NativePinValidationTask nativePinValidationTask) {
    nativePinValidationTaskMembersInjector.injectMembers(nativePinValidationTask);
  }

  @Override
  public void inject(GetProfileDetailsCall getProfileDetailsCall) {
    getProfileDetailsCallMembersInjector.injectMembers(getProfileDetailsCall);
  }

  /**
   * Mutable holder for the one required module. Calling build twice on one Builder gives two
   * components that share the AppModule but keep separate caches.
   */
  public static final class Builder {
    /**
     * Null until appModule(...) is called; build refuses to proceed while it is null.
     */
    private AppModule appModule;

    /**
     * Private, so a Builder is obtained only through DaggerAppComponent.builder().
     */
    private Builder() {}

    public AppComponent build() {
      // Fails before any wiring, naming the module class by its canonical name in the message.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so build's own check fires
     * only when this setter was never called. A second call replaces the earlier module, and the
     * method returns this so the calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
