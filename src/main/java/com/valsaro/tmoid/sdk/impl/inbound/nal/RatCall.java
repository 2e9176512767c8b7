/*
 * Runs one asynchronous SDK call that obtains an access token or auth code for an APINalRequest,
 * either silently from the current SSO session or by launching NalActivity. run() records a REM
 * transaction in the store, then requestAccessToken checks the network and the session: a valid
 * session goes to runSilentLogin, anything else goes to startNalFlow after a possible logout. Both
 * paths read the store's DAT info and, without an unexpired DAT, finish the call with
 * NoDeviceAuthTokenException through returnToAgent. Network tasks run as RxJava streams whose
 * subscriptions share one CompositeDisposable that cancel() disposes, and whose consumers receive
 * this call so they can finish it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import com.google.gson.Gson;
import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.Session;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RunTimeVariables;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Gets the current session from the sso manager.
 * If the session is valid, logs in silently.
 * If the session is not valid, starts the NAL flow in NalActivity.
 *
 * The result is returned to the agent through the async call runner.
 */

public class RatCall extends SdkCallable {

    /**
     * Injected fields are package-visible so RatCall_MembersInjector can assign them; the
     * constructor also fills them through the application component, so they are set before any
     * other method runs.
     */
    @Inject
    NetworkUtils networkUtils;
    @Inject
    RemActionFactory remActionFactory;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    AccessTokenSerializer accessTokenSerializer;
    @Inject
    AndroidUtils androidUtils;
    @Inject
    AsyncCallRunner asyncCallRunner;
    @Inject
    RxUtils rxUtils;
    @Inject
    SsoManager ssoManager;
    @Inject
    Context context;

    /**
     * Collects the login and auth code subscriptions so cancel() can dispose all of them at once
     * and no result reaches a callback afterwards.
     */
    private io.reactivex.disposables.CompositeDisposable disposable;

    /**
     * Used to start NalActivity, to post the spinner runnables to the UI thread and as the source
     * of the application context.
     */
    private Activity activity;
    /**
     * Converted into a fresh IAMUser for every task and parcelled into the NAL intent under the
     * key apiRequest.
     */
    private APINalRequest request;
    /**
     * Set only when runShowProgress finds the spinner turned on; otherwise it stays null, which
     * runDismissProgress checks.
     */
    private ProgressSpinner dialog;

    public static final int API_RAT = 1;
    public static final int API_REGISTER_BIO = 2;
    public static final int API_AUTHENTICATE_BIO = 3;

    /**
     * Injection runs here, before the disposable is created, so every injected field is usable as
     * soon as the constructor returns; activity must be non-null because its application context
     * is read at once.
     */
    @Inject
    public RatCall(Activity activity, APINalRequest request) {
        this.activity = activity;
        this.request = request;
        Injection.create(activity.getApplicationContext()).getComponent().inject(this);

        disposable = new io.reactivex.disposables.CompositeDisposable();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Turns the response into a RunnerResponse and hands it to asyncCallRunner as the result of
     * the current call; both no-DAT branches end through here.
     */
    void returnToAgent(APIResponse result) {

        asyncCallRunner.finishCurrentCall(result.toRunnerResponse());

    }

    /**
     * Lets other holders of this call post the dismiss step; like any dialog change, it has to run
     * on the UI thread.
     */
    public Runnable getRunDismissProgress() {
        return runDismissProgress;
    }

    /**
     * Reads the spinner setting each time it runs and creates a new ProgressSpinner only when the
     * spinner is not turned off; runSilentLogin posts it with runOnUiThread.
     */
    private Runnable runShowProgress =
            new Runnable() {
                public void run() {
                    ProgressSpinnerSettings progressSpinnerSettings = new ProgressSpinnerSettings(activity.getApplicationContext());
                    if (!progressSpinnerSettings.isSpinnerOff()) {
                        dialog = new ProgressSpinner(activity, true);
                        dialog.show();
                    }

                }
            };

    /**
     * Dismisses only when a dialog was shown and the activity is neither finishing nor destroyed,
     * so the dialog is not touched while its activity's window is going away.
     */
    Runnable runDismissProgress = new Runnable() {
        public void run() {
            if (dialog != null) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
        }
    };

    /**
     * Checks cancellation before errors, so a canceled response always raises
     * RequestCanceledException even when it also carries an agent exception.
     */
    private void throwOnError(APIResponse apiResponse) throws AgentException {
        if(apiResponse.isRequestHasBeenCanceled()) {
            throw new RequestCanceledException();
        }

        if (apiResponse.hasErrors()) {
            throw apiResponse.getAgent_exception();
        }
    }

    /**
     * Launches NalActivity with no action or extras; the network check comes first so nothing
     * starts offline, and a launch failure becomes an AgentException for the caller to report.
     */
    protected void startNalActivity() throws AgentException {
        if (!networkUtils.isNetwork()) {
            throw new NoNetworkException();
        }
        Timber.e("entered startNalActivity");
        Intent intent = new Intent(activity, NalActivity.class);
        try {
            activity.startActivity(intent);
        } catch (AndroidRuntimeException e) {
            throw new AgentException(e);
        }
        return;
        
    }
    /**
     * Same launch as above, but the intent carries the given action (none when null), the extra
     * under action_extra only when it is non-empty, and the request under apiRequest. Example:
     * startNalActivity(null, "") sends an intent with no action, no action_extra and the request.
     */
    public void startNalActivity(String action, String extra) throws AgentException {
    	if (!networkUtils.isNetwork()) {
            throw new NoNetworkException();
        }
    	Timber.e("entered startNalActivity");
        Intent intent = new Intent(activity, NalActivity.class);
        intent.setAction(action);
        Bundle bundle = new Bundle();
        if (extra != null && !extra.isEmpty()) {
               bundle.putString("action_extra", extra);
        }
        
		bundle.putParcelable("apiRequest", request);
        intent.putExtras(bundle);
        int flags = intent.getFlags();
        intent.setFlags(flags);
        try {
        	activity.startActivity(intent);
        } catch (AndroidRuntimeException e) {
            throw new AgentException(e);
        }
        Timber.e("intent was sent to start NAL activity");
        return;
    	
    }

    /**
     * Used when no valid SSO session exists; with an unexpired DAT it replays cached responses
     * into the store and opens NalActivity, otherwise it finishes the call with
     * NoDeviceAuthTokenException.
     */
    private void startNalFlow() throws AgentException {

        if (((State) Store.getInstance().getState()).datInfo().status() == DatInfo.Status.HasDatToken && !((State) Store.getInstance().getState()).datInfo().isExpired()) {
            
            Timber.e("entered startNalFlow");
            String action = null;
            UserInfo userInfo = ((State) Store.getInstance().getState()).userInfo();
            // For a primary user, a cached token response that is neither empty nor "{}" is parsed
            // with Gson into ImmutableAccessToken and dispatched as gotAccessToken before the
            // activity opens.
            if (userInfo != null && userInfo.isPrimaryUser() && !((State) Store.getInstance().getState()).previousTokenResponse().isEmpty() && !((State) Store.getInstance().getState()).previousTokenResponse().equals("{}")){
                    Gson gson = new Gson();
                    AccessToken token = gson.fromJson(((State) Store.getInstance().getState()).previousTokenResponse(), ImmutableAccessToken.class);
                    ActionCreator.getInstance().gotAccessToken(token);
                }
            // The cached auth code is replayed the same way, but only when the primary user also
            // has a first name.
            if (userInfo != null && userInfo.isPrimaryUser() && userInfo.firstName()!= null && !((State) Store.getInstance().getState()).previousCodeResponse().isEmpty() && !((State) Store.getInstance().getState()).previousCodeResponse().equals("{}")){
                Gson gson = new Gson();
                AuthCode code = gson.fromJson(((State) Store.getInstance().getState()).previousCodeResponse(), ImmutableAuthCode.class);
                ActionCreator.getInstance().gotAuthCode(code);
            }
            // The biometric scan is chosen only when the user enabled it, registered it and the
            // device has biometrics enrolled; if any of these is false, action stays null and
            // NalActivity starts with no action.
            if (userInfo != null && userInfo.isBioEnabled() && userInfo.isBioRegistered() && androidUtils.isBioEnrolled()) {
                action = "ACTION_BIO_AUTH_SCAN";
            }

            startNalActivity(action,null);

        }
        else {
            // With no unexpired DAT, the call ends with an error response instead of opening
            // NalActivity.
            APIResponse apiResult = new APIResponse(activity.getApplicationContext());
            apiResult.setAgent_exception(new NoDeviceAuthTokenException("no DAT"));

            returnToAgent(apiResult);
            return;
        }

    }

    /**
     * Marks the run as a silent login before the DAT check, so the flag is set even when the call
     * ends with the no-DAT error.
     */
    private void runSilentLogin(Session session) {
        RunTimeVariables.getInstance().setSilentLogin(true);
        Timber.e("entered runSilentLogin");
        //check if DAT exists
        if (((State) Store.getInstance().getState()).datInfo().status() == DatInfo.Status.HasDatToken && !((State) Store.getInstance().getState()).datInfo().isExpired()) {
            // runOnUiThread lets the spinner be created on the UI thread whichever thread run() is
            // on.
            activity.runOnUiThread(runShowProgress);

            // keepMeLoggedIn is passed only to the REM sender of the access token branch.
            boolean keepMeLoggedIn = ((State) Store.getInstance().getState()).userInfo().keepMeLoggedIn();
            // This user object is used only by the LoginTask branch; the auth code helpers build
            // their own from the request.
            IAMUser user = request.toIAMUser();

            user.setSsoSessionId(session.getSsoSessionId());
            // Branches are tried in order: app-to-web first, then auth code, then plain access
            // token login. Example: if isAppToWeb and isAuthCode are both true, only getAuthCode
            // runs and no fingerprint event is tracked.
            if (((State) Store.getInstance().getState()).appToWeb().isAppToWeb()) {
                getAuthCode(session);
            }
            else if (((State) Store.getInstance().getState()).isAuthCode()) {
                getAuthCodePostLogin(session);
                // The start time is stored on the shared DateUtil instance after the auth code
                // request is subscribed, then a tracking event labels this as an auth code silent
                // login.
                DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();
                FingerprintEventTracker.create("Silent Login", "Auth Code").track();

            }
            else {
                DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();

                FingerprintEventTracker.create("Silent Login", "Access Token").track();

                //start silent login task
                LoginTask task = new LoginTask(user, iamAgentStateHolder.getConfiguration());
                // A REM action with the task URL and keepMeLoggedIn is dispatched before
                // subscribing, so it is recorded even if the request fails.
                ActionCreator.getInstance().remAction(remActionFactory.getRemActionSenderRas("RAS_Send", task.getUrl(), keepMeLoggedIn, null));
                // The task runs on the network scheduler and its result is delivered on the main
                // thread; onErrorReturn turns any upstream throwable into an error RunnerResponse
                // wrapping an AgentException, so failures reach the consumer as a normal value.
                disposable.add(
                        task.createRunnerResponseObservable()
                                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(
                                        new Function<Throwable, RunnerResponse<String>>() {

                                            @Override
                                            public RunnerResponse<String> apply(Throwable t) throws Exception {
                                                return RunnerResponse.error(new AgentException(t));
                                            }
                                        })
                                .subscribe(new SilentLoginTaskCallbackConsumer(this, user, activity.getApplicationContext())));
            }
        }
        else {
            // Same no-DAT error response as in startNalFlow.
            APIResponse apiResult = new APIResponse(activity.getApplicationContext());
            apiResult.setAgent_exception(new NoDeviceAuthTokenException("no DAT"));

            returnToAgent(apiResult);
            return;
        }
    }

    /**
     * The network is checked first, so without a connection neither silent login nor NalActivity
     * is attempted, and run() reports NoNetworkException.
     */
    private void requestAccessToken() throws AgentException {
        if (!networkUtils.isNetwork()) {
            throw new NoNetworkException();
        }

        Session session = ssoManager.getSession();

        if (session.isSessionValid()) {
            runSilentLogin(session);
        } else {
            // An invalid session with a non-empty TTL string is logged out through ssoManager
            // before the NAL flow; an empty TTL skips the logout.
            if (!session.getSsoSessionTtl().isEmpty()) {
                ssoManager.logout();
            }
            //no session, start nal activity
            startNalFlow();
        }
    }

    /**
     * Requests an auth code for the app-to-web case using the session id; the REM action is
     * dispatched before subscribing, errors become an error RunnerResponse as in runSilentLogin,
     * and SilentAuthCodeCallback receives this call.
     */
    private void getAuthCode(Session session) {
        IAMUser user = request.toIAMUser();
        user.setSsoSessionId(session.getSsoSessionId());
        GetAuthCodeTask task = new GetAuthCodeTask(iamAgentStateHolder.getConfiguration(),user);
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("RAS_Send", task.getUrl(), null));
        disposable.add(
                task.createRunnerResponseObservable()
                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(
                                new Function<Throwable, RunnerResponse<String>>() {

                                    @Override
                                    public RunnerResponse<String> apply(Throwable t) throws Exception {
                                        return RunnerResponse.error(new AgentException(t));
                                    }
                                })
                        .subscribe(new SilentAuthCodeCallback(this)));

    }
    /**
     * Does the same request, REM action and subscription as getAuthCode for the auth code case of
     * silent login; only its log line differs.
     */
    private void getAuthCodePostLogin(Session session) {
        Timber.e("getAuthCodePostLogin function call");
        IAMUser user = request.toIAMUser();
        user.setSsoSessionId(session.getSsoSessionId());
        GetAuthCodeTask task = new GetAuthCodeTask(iamAgentStateHolder.getConfiguration(),user);
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("RAS_Send", task.getUrl(), null));
        disposable.add(
                task.createRunnerResponseObservable()
                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(
                                new Function<Throwable, RunnerResponse<String>>() {

                                    @Override
                                    public RunnerResponse<String> apply(Throwable t) throws Exception {
                                        return RunnerResponse.error(new AgentException(t));
                                    }
                                })
                        .subscribe(new SilentAuthCodeCallback(this)));

    }


    /**
     * Dispatches getAccessToken to the store, opens a REM transaction for this request and then
     * runs requestAccessToken; any AgentException thrown along the way finishes the call with an
     * error.
     */
    @Override
    public void run() {
        ActionCreator.getInstance().getAccessToken();
        String initiatingAction = "Request access token";
        // The label depends on the store's isAuthCode flag read at the start, the same flag that
        // later selects the auth code branch of silent login.
        if(((State) Store.getInstance().getState()).isAuthCode()){
            initiatingAction = "Request Auth Code";
        }

        ImmutableRemTransaction.Builder remBuilder = ImmutableRemTransaction.builder();
       // Each call gets a random sdkId; endTime starts at 0, the text fields start empty and the
       // action list is empty, and networkType is WiFi when isWifi() is true, otherwise Mobile.
       RemTransaction remTransaction =  remBuilder.sdkId(UUID.randomUUID().toString())
               .userId(request.getUserId())
               .clientId(request.getClientId())
               .transactionId(request.getTransId())
               .initiatingAction(initiatingAction)
               .startTime(AgentService.timeManager.timeNow())
               .endTime(0L)
               .ssoTtlRemaining("")
               .networkType(networkUtils.isWifi()?"WiFi":"Mobile")
               .userJwt("")
               .userScope("")
               .userEntitlement("")
               .status("")
               .errorCode("")
               .errorDescription("")
               .actions(new ArrayList<>())
               .build();

        // updateOauth returns a transaction, so the result is reassigned before it is dispatched
        // with remTransStart.
        remTransaction = remTransaction.updateOauth(request.getOauthParameters());
        ActionCreator.getInstance().remTransStart(remTransaction);

        try {
            requestAccessToken();
        } catch (AgentException e) {
            // Only synchronous AgentExceptions land here, such as NoNetworkException or a failed
            // NalActivity launch; the no-DAT case and the task results finish the call elsewhere.
            RunnerResponse dataError = RunnerResponse.error(e);
            Timber.e("AgentException : %s",dataError.getError().getMessage());

            asyncCallRunner.finishCurrentCall(dataError);
        }
    }

    /**
     * Disposes pending subscriptions first so no callback finishes the call after cancellation,
     * then restarts the activity's own class with FLAG_ACTIVITY_CLEAR_TOP, which closes activities
     * above it in the task; a missing activity is only logged, and super.cancel() runs last.
     */
    @Override
    public void cancel() {
        disposable.dispose();

        Intent intent = new Intent(activity, activity.getClass());
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        try {
             activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
             Timber.e(e, "unable to CLEAR_TOP for %s", activity.getClass());
         }
         super.cancel();

    }


}
