/*
 * Declares the SDK's object graph: one provision method that hands out the Context, and a long run
 * of one-argument inject methods, each taking an instance of a different SDK or helper-library
 * type. Void methods of this single-argument shape follow Dagger's members-injection form, in
 * which the instance passed in has its @Inject fields and methods filled from the graph. A type
 * that gets its dependencies this way must be passed to its matching inject before it uses them.
 * An object made with new elsewhere gets nothing from the graph until it is passed here.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.AidlVersion;
import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestManager;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestWorker;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.DatReleaseSchedule;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.configuration.ConfiguratorActivity;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthenticationActivity;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasAuthenticateTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasProxyApi;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasRegisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasRegActivity;
import com.valsaro.tmoid.sdk.impl.inbound.bio.DorroTro;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatAkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatEnrichmentTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmIdService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.LteCaller;
import com.valsaro.tmoid.sdk.impl.inbound.dat.PublicKeyTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NaLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewClient;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.ProfileViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitTask;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask;
import com.valsaro.tmoid.sdk.impl.push.SelroVoActivity;
import com.valsaro.tmoid.sdk.impl.push.SelroVoPresenter;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AppReducer;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.AsdkDeviceBootListener;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.InternetChangeListener;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

    /**
     * Exposes the Context binding to code outside injection; AppModule's provider for it returns
     * the application context, so a caller cannot assume it holds an Activity.
     */
    Context context();

    /**
     * An injected member stays at its default, null for references, until the matching overload
     * has been called for that particular instance.
     */
    void inject(APIRequest apiRequest);

    void inject(APIResponse apiResponse);

    void inject(AgentServiceConnection agentServiceConnection);

    void inject(AidlVersion aidlVersion);

    void inject(HelperLibraryImpl helperLibraryImpl);

    /**
     * The SIT request types from the helper library are listed alongside the SDK classes, so both
     * draw on the same graph and the same scoped instances.
     */
    void inject(SitRequestManager sitRequestManager);

    void inject(SitRequestWorker sitRequestWorker);

    /**
     * Agent and AgentImpl each have their own overload, and Java picks an overload from the
     * argument's compile-time type, so a call made through an Agent-typed reference selects
     * inject(Agent) whatever the runtime class.
     */
    void inject(Agent agent);

    void inject(AgentService agentService);

    void inject(ShapeUtil shapeUtil);

    void inject(AgentImpl agentImpl);

    void inject(DatReleaseSchedule datReleaseSchedule);

    void inject(SsoManager ssoManager);

    void inject(AsyncCallRunner asyncCallRunner);

    /**
     * Activities are instantiated by Android, not by the graph, so members injection through
     * overloads like this one is the only way they receive its bindings.
     */
    void inject(ConfiguratorActivity configuratorActivity);

    void inject(AuthenticationActivity authenticationActivity);

    /**
     * Injecting one object never reaches objects it builds with new, so a task and any callback it
     * creates each need their own call to their own overload.
     */
    void inject(GetAuthCodeTask getAuthCodeTask);

    void inject(ManageSupProfileCall manageSupProfileCall);

    void inject(NalAuthCodeCallback nalAuthCodeCallback);

    void inject(SilentAuthCodeCallback silentAuthCodeCallback);

    void inject(AuthenticateBioCall authenticateBioCall);

    void inject(AuthenticateBioDialog authenticateBioDialog);

    void inject(BasAuthenticateTask basAuthenticateTask);

    void inject(BasDeregisterCall basDeregisterCall);

    void inject(BasDeregisterTask basDeregisterTask);

    void inject(BasProxyApi basProxyApi);

    void inject(BasRegisterTask basRegisterTask);

    /**
     * This HttpClient is the bio package's own class, named in the imports, not a library client;
     * the LTE client further down has a separate overload.
     */
    void inject(HttpClient httpClient);

    void inject(DorroTro dorroTro);

    void inject(BasRegActivity basRegActivity);

    void inject(RegisterBioCall registerBioCall);

    void inject(RegisterBioDialog registerBioDialog);

    void inject(DatAkaTokenTask datAkaTokenTask);

    void inject(DatEnrichmentTask datEnrichmentTask);

    void inject(DatTokenTask datTokenTask);

    void inject(FcmIdService fcmIdService);

    void inject(FcmService fcmService);

    void inject(GetDatCall getDatCall);

    void inject(LteCaller lteCaller);

    void inject(PublicKeyTask publicKeyTask);

    void inject(RequestIdTask requestIdTask);

    /**
     * Injected independently of the bio HttpClient above, so setting up one does not set up the
     * other.
     */
    void inject(HttpClientLte httpClientLte);

    void inject(SecureStorage secureStorage);

    void inject(LogoutCall logoutCall);

    void inject(LogoutTask logoutTask);

    void inject(IAMAgentStateHolder iamAgentStateHolder);

    void inject(LoginStateHandler loginStateHandler);

    void inject(LoginTask loginTask);

    void inject(NaLoginTaskCallback naLoginTaskCallback);

    void inject(NalActivity nalActivity);

    void inject(NalLoginTaskCallbackConsumer nalLoginTaskCallbackConsumer);

    void inject(NalPresenter nalPresenter);

    void inject(NativePinActivity nativePinActivity);

    void inject(NativePinPresenter nativePinPresenter);

    void inject(RatCall ratCall);

    void inject(SilentLoginTaskCallback silentLoginTaskCallback);

    void inject(SilentLoginTaskCallbackConsumer silentLoginTaskCallbackConsumer);

    void inject(LoginAuthCodeTask loginAuthCodeTask);

    void inject(NalLoginAuthCodeTaskCallBack nalLoginAuthCodeTaskCallBack);

    void inject(IAMWebPresenter iamWebPresenter);

    void inject(IAMWebViewActivity iamWebViewActivity);

    void inject(IAMWebViewClient iamWebViewClient);

    void inject(ProfileViewActivity profileViewActivity);

    void inject(AkaTokenCall akaTokenCall);

    void inject(AkaTokenTask akaTokenTask);

    void inject(ManageConnectivityCall manageConnectivityCall);

    void inject(ManageConnectivityTask manageConnectivityTask);

    void inject(ManagePushTokenCall managePushTokenCall);

    void inject(ManagePushTokenTask managePushTokenTask);

    void inject(MsisdnCall msisdnCall);

    void inject(MsisdnTask msisdnTask);

    void inject(SitCall sitCall);

    void inject(SitTask sitTask);

    void inject(BRASServiceManager brasServiceManager);

    void inject(SendEmailTask sendEmailTask);

    void inject(GetProfileCallback getProfileCallback);

    void inject(GetProfileTask getProfileTask);

    void inject(RemActionFactory remActionFactory);

    void inject(RemTask remTask);

    void inject(SelroVoActivity selroVoActivity);

    void inject(SelroVoPresenter selroVoPresenter);

    void inject(NativePinValidationTask nativePinValidationTask);

    void inject(PushMessageTask pushMessageTask);

    void inject(AuthUtil authUtil);

    void inject(IAMHttpUtils iAMHttpUtils);

    /**
     * Even the reducer behind the store's state takes members injection, so its injected members
     * are only usable after this call.
     */
    void inject(AppReducer appReducer);

    void inject(GetProfileDetailsCall getProfileDetailsCall);

    void inject(AndroidUtils androidUtils);

    void inject(AsdkDeviceBootListener asdkDeviceBootListener);

    void inject(EnvironmentUtil environmentUtil);

    void inject(InternetChangeListener internetChangeListener);

    void inject(NetworkUtils networkUtils);

    /**
     * A Prefs made with new, as AccessTokenPersister does, receives injected members only if that
     * instance is passed to this overload.
     */
    void inject(Prefs prefs);

    void inject(ProgressSpinnerSettings progressSpinnerSettings);

    void inject(RxUtils rxUtils);

    /**
     * A new injectable type needs its own overload here; without one, an inject call with that
     * type compiles only if an overload for one of its supertypes matches, and then only that
     * supertype's members are filled.
     */
    void inject(SimChangeReceiver simChangeReceiver);
}
