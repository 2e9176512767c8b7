/*
 * Implements the SDK's Agent facade over the shared Store singleton. Getters read state and
 * setters dispatch through ActionCreator. Each network operation builds a call object (RatCall,
 * GetDatCall, LogoutCall, the bio calls or a helper-library call), attaches a consumer that maps
 * its RunnerResponse onto the caller's listeners, and queues it on the injected AsyncCallRunner.
 * Many of those consumers end in reportRem, which closes the current REM transaction and sends its
 * JSON once a valid, unexpired DAT is held, fetching a DAT silently first if needed.
 * requestAuthCode and requestAccessToken run updateDatToken before queueing their RAT call, so any
 * DAT refresh is queued first. A Store subscriber registered in the constructor triggers
 * runSendEmail when a REM transaction ends with a bio-change email pending, and disconnect cancels
 * the pending DAT call, unsubscribes and disposes the Rx work.
 */
package com.valsaro.tmoid.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.WebRequest;
import com.valsaro.tmoid.helperlib.impl.exception.AgentConnectionException;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.impl.exception.InvalidArgumentException;
import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.helperlib.sit.Utils;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AsyncCall;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.AlreadyHaveDatException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NoSessionException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.KeyPairHelper;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.AsdkLocale;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.TMOIDSecondFactorAuthType;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.rest.exception.UnSupportedUserException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscriber;
import com.valsaro.tmoid.sdk.impl.store.jedux.Subscription;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.Environment;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RunTimeVariables;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import app.log2.AppLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.HttpURLConnection;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;

import static com.valsaro.tmoid.sdk.impl.inbound.dat.DatType.NoDat;
import static com.valsaro.tmoid.sdk.impl.inbound.dat.utils.TMOIDSecondFactorAuthType.TMOIDSecondFactorAuthTypeTextMessage;
import static com.valsaro.tmoid.sdk.impl.inbound.dat.utils.TMOIDSecondFactorAuthType.TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions;
import static com.valsaro.tmoid.sdk.impl.store.DatInfo.Status.HasDatToken;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Implementation of the Agent interface.
 */
public class AgentImpl implements Agent {
    
    /**
     * Queue that runs every AsyncCall built here (RAT, DAT, logout, bio, profile and
     * helper-library calls); cancelAll clears it.
     */
    @Inject
    AsyncCallRunner asyncCallRunner;
    /**
     * Source of the Configuration read once in the constructor, and of the login state that
     * clearUserInfo clears and that requestAccessToken reads for a user identifier on a 203
     * response.
     */
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    AuthCodeSerializer authCodeSerializer;
    @Inject
    NetworkTimeUtil networkTimeUtil;
    @Inject
    Context context;
    /**
     * Supplies a fresh RemTransaction template, which setBioEnabled copies and fills in when no
     * REM transaction is open.
     */
    @Inject
    Provider<RemTransaction> remTxProvider;
    @Inject
    RemActionFactory remActionFactory;
    /**
     * Answers three questions for this class: Wi-Fi or mobile (the REM networkType), whether any
     * network is up (clearUserInfo), and enrichedDat (whether the DAT logic must fetch again).
     */
    @Inject
    NetworkUtils networkUtils;
    public static final String FIRST_TIME_LOAD_KEY = "first.time.load";
    private static final String OAUTH_PARAMS_KEY = "oauth.params";
    @Inject
    IAMHttpUtils iamHttpUtils;
    @Inject
    RxUtils rxUtils;
    @Inject
    AndroidUtils androidUtils;
    @Inject
    EnvironmentUtil environmentUtil;
    /**
     * Used only by updateDatToken, which logs out of SSO when the stored device id no longer
     * matches the previous one before fetching a new DAT.
     */
    @Inject
    SsoManager ssoManager;
    /**
     * Read once from iamAgentStateHolder in the constructor. It holds the language id and the web
     * view and BRAS base URLs, and it is passed to LogoutCall, SendEmailTask, GetProfileTask and
     * the helper-library calls.
     */
    private Configuration configuration;


    /**
     * Bound to the Looper of the thread that constructs the agent; runSendEmail is posted here
     * when the store subscriber fires on some other thread.
     */
    private Handler handler;
    /**
     * Handle returned by Store.subscribe. disconnect unsubscribes it so the email subscriber stops
     * firing after the agent is torn down.
     */
    private Subscription subscription;
    private AgentServiceConnection agentServiceConnection;
    /**
     * Holds the most recently queued logout call. logout returns this field, and when a DAT must
     * be fetched first it is assigned later, inside the DAT callback.
     */
    private AsyncCall logoutCall;
    private Subscriber subscriber;
    /**
     * Editor on the package-named private preferences. All three DAT fetch paths commit the
     * attempt counter through it under TMO_ID_SDK_DAT_ATTEMPTS.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * @param agentServiceConnection The {@link AgentServiceConnection}
     */
    public AgentImpl(AgentServiceConnection agentServiceConnection) {

        // Field injection has to come first: context, iamAgentStateHolder and every other @Inject
        // field used on the following lines are null until inject returns.
        Injection.instance().getComponent().inject(this);
        // The preferences file is named after the app package and opened in private mode. The
        // editor is created once and reused, so each commit also writes any other pending edits
        // made through it.
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        this.agentServiceConnection = agentServiceConnection;
        // new Handler() with no Looper argument binds to the current thread's Looper, so the agent
        // must be constructed on a thread that has one, normally the main thread.
        handler = new Handler();
        configuration = iamAgentStateHolder.getConfiguration();


        // Runs on every store change. It first resolves a uuid, preferring the access token's
        // uuid, then the auth code's, and leaving it empty when neither is set.
        subscriber = new Subscriber() {
            @Override
            public void onStateChanged() {
                String uuid = "";
                if (Store.getInstance().getState().accessToken()!=null &&  Store.getInstance().getState().accessToken().uuid()!=null && !Store.getInstance().getState().accessToken().uuid().isEmpty()
                        ) {
                    uuid = Store.getInstance().getState().accessToken().uuid();
                }else if (Store.getInstance().getState().authCode()!=null && Store.getInstance().getState().authCode().uuid()!=null && !Store.getInstance().getState().authCode().uuid().isEmpty()
                        ) {
                    uuid = Store.getInstance().getState().authCode().uuid();
                }

                State state = Store.getInstance().getState();


                // The email is sent only when all of these hold: the last dispatched action was
                // REM_TRANS_END, the user needs a bio-changed email, a uuid is known, and the DAT
                // status is HasDatToken and not expired. reportRem dispatches remTransEnd, so this
                // check runs at the end of each reported transaction, and runSendEmail clears
                // needsBioChangedEmail, so a later REM_TRANS_END does not send again.
                if ((state.lastAction() == AppAction.Actions.REM_TRANS_END) &&
                        state.userInfo().needsBioChangedEmail() &&
                        !uuid.isEmpty() &&


                        Store.getInstance().getState().datInfo().status() == HasDatToken &&
                        !Store.getInstance().getState().datInfo().isExpired()) {

                    // On the main thread the email runs inline. Otherwise it is posted to the
                    // handler, so the store update and REM action inside runSendEmail happen on
                    // the handler's thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        runSendEmail.run();
                    } else {
                        handler.post(runSendEmail);
                    }
                }

            }
        };

        subscription = Store.getInstance().subscribe(subscriber);

        // Collects the Rx subscriptions for REM reports, profile fetches and bio-change emails so
        // disconnect can dispose all of them at once.
        disposable = new io.reactivex.disposables.CompositeDisposable();

        // Debug idle counting
        idleCounter = 0;
    }

    /**
     * Teardown order: cancel any DAT call started by updateDatToken, stop store notifications,
     * then dispose the Rx work. After dispose, RxJava's CompositeDisposable disposes anything
     * added to it at once, so REM or email tasks started later do not run.
     */
    public void disconnect() {
        if (getDatCall != null)
            getDatCall.cancel();

        subscription.unsubscribe();

        disposable.dispose();
    }

    /**
     * Converts a raw JSON string to pretty format.
     */
    @Override
    public String toPrettyFormat(String input){
        // Parses the input as a JSON object and re-serializes it with Gson pretty printing. For
        // example, {"a":1} becomes a multi-line object with "a": 1 indented by two spaces.
        // Malformed JSON throws JsonSyntaxException, and a non-object root such as [1] throws
        // IllegalStateException from getAsJsonObject.
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(input).getAsJsonObject();

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String prettyJson = gson.toJson(json);
        return prettyJson;
    }

    @Override
    public void reportRem(RemListener remListener, RunnerResponse runnerResponse) {
        // The transaction is closed with this response before it is rendered. The dispatch also
        // sets lastAction to REM_TRANS_END, which the constructor's subscriber checks for the
        // bio-change email.
        ActionCreator.getInstance().remTransEnd(runnerResponse);
        String rem = toPrettyFormat(Store.getInstance().getState().remTransaction().toRemJsonString());

        // A valid DAT means four things here: status HasDatToken, a non-null and non-empty token,
        // and not expired. setBioEnabled and logout repeat the same four-part check.
        if (Store.getInstance().getState().datInfo().status() == HasDatToken &&
            Store.getInstance().getState().datInfo().datToken() != null &&
                !Store.getInstance().getState().datInfo().datToken().isEmpty() &&
                !Store.getInstance().getState().datInfo().isExpired()) {

            // We have a valid DAT, report immediately
            makeRemApi(rem);
        }
        else {
            // We do not have a valid DAT, try to get one, then report
            AppLogger.debug("reportRem(): Attempt made to fetch DAT");

            // Save report for later, to be sent if and when DAT is received
            remReport = rem;

            // The rendered report is parked in the single remReport field, so a second reportRem
            // before a DAT arrives replaces the first. getDatSilent ignores its datType beyond the
            // null check and always requests AKAdat, so NoDat here does not limit the fetch.
            getDatSilent(context, NoDat, true, new DatListener() {
                @Override
                public void onSuccess(String datToken, KeyPair keyPair) {
                    // Re-checks the store instead of trusting the datToken argument, so the parked
                    // report is sent only if the DAT recorded in state passes the four-part
                    // validity check.
                    if (Store.getInstance().getState().datInfo().status() == HasDatToken &&
                            Store.getInstance().getState().datInfo().datToken() != null &&
                            !Store.getInstance().getState().datInfo().datToken().isEmpty() &&
                            !Store.getInstance().getState().datInfo().isExpired()) {
                        // Got the DAT, report REM
                        makeRemApi(remReport);
                        // Cleared after sending so getRemReport, which maps an empty string to
                        // null, reports nothing pending.
                        remReport = "";
                    }
                }
            }, new ErrorListener() {
                // A failed DAT fetch leaves remReport set; nothing here retries the send.
                @Override
                public void onError(AgentException e) {
                    // Unable to get a DAT, drop the report...
                    AppLogger.error("reportRem(): Fail to fetch DAT");
                }
            }, new RemListener() {
                @Override
                public void onReport(String rem) {
                    // do nothing
                }
            });
        }


        // The caller's listener gets the rendered JSON synchronously on every path: sent now,
        // deferred until a DAT arrives, or dropped.
        if (remListener != null) {
            remListener.onReport(rem);
        }
    }

    /**
     * Sends one REM report on the network scheduler. incIdle is paired with decIdle in doOnNext,
     * and onErrorReturn turns any error into an error RunnerResponse so doOnNext still runs.
     * Without it a failing task would leave idleCounter raised and isIdle false, and the bare
     * subscribe() would pass the error to RxJava's global handler.
     */
    private void makeRemApi(String rem)
    {
        RemTask remTask = new RemTask(rem, context);
        incIdle();
        disposable.add(remTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable error) throws Exception {
                        AppLogger.debug("REM FAILURE");
                        return RunnerResponse.error(new AgentException(error));
                    }
                })
                .doOnNext(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> rstring) {
                        decIdle();
                    }
                })
                .subscribe());

    }

    @Override
    public void setBioEnabled(boolean enabled, RemListener remListener) {
        // If no REM transaction is in progress, start one
        int result = 0;
        // A transaction counts as open when it has started (startTime non-zero), has not ended
        // (endTime zero) and has a non-empty networkType. For example, startTime 1000, endTime 0
        // and networkType "WiFi" is open: result becomes 1 and this call only appends its action.
        RemTransaction remTransaction = Store.getInstance().getState().remTransaction();
        if ((remTransaction.startTime() != 0) && (remTransaction.endTime() == 0)
                && (!remTransaction.networkType().isEmpty())) {
            result = 1;
        }
        else {
            // No open transaction, so a fresh one is built from the provider template with the
            // current user, client and transaction ids. The start time comes from
            // AgentService.timeManager, and networkType is "WiFi" or "Mobile".
            ImmutableRemTransaction remTransactiontmp = ImmutableRemTransaction.copyOf(remTxProvider.get())
                    .withUserId(Store.getInstance().getState().userInfo().userId())
                    .withClientId(Store.getInstance().getState().userInfo().clientId())
                    .withTransactionId(Store.getInstance().getState().userInfo().transId())
                    .withInitiatingAction("Set bio enabled")
                    .withStartTime(AgentService.timeManager.timeNow())
                    .withNetworkType(networkUtils.isWifi() ? "WiFi" : "Mobile");
            ActionCreator.getInstance().remTransStart(remTransactiontmp);
        }

        // The action is recorded before setBioEnabled is dispatched, so it lands in whichever
        // transaction is current: the one just started or the one already open.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("SetBioEnabled", String.valueOf(enabled), null));
        ActionCreator.getInstance().setBioEnabled(enabled);

        // Only report when this call started the REM transaction
        if (result == 0) {

            // Only the call that started the transaction reports it. With a valid DAT, reportRem
            // closes and sends it. Without one, the listener only gets a JSON preview and the
            // transaction stays open, because remTransEnd is not dispatched on that branch.
            if (Store.getInstance().getState().datInfo().status() == HasDatToken &&
                    Store.getInstance().getState().datInfo().datToken() != null &&
                    !Store.getInstance().getState().datInfo().datToken().isEmpty() &&
                    !Store.getInstance().getState().datInfo().isExpired()) {
                // We have a valid DAT, report immediately
                reportRem(remListener, RunnerResponse.success(""));
            }
            else if (remListener != null) {
                    remListener.onReport(toPrettyFormat(Store.getInstance().getState().remTransaction().toRemJsonString()));
            }
        }

    }

    @Override
    public void setProgressSpinnerBackgroundClear(boolean show) {
        ActionCreator.getInstance().setProgressSpinnerBackgroundClear(show);
    }

    @Override
    public void setRemoveProgressSpinner(boolean show) {
        ActionCreator.getInstance().setProgressSpinnerGone(show);
    }

    /**
     * Tests the status alone. Unlike the four-part check in reportRem, it ignores expiry and an
     * empty token.
     */
    public boolean isDatEnabled() {
        return Store.getInstance().getState().datInfo().status() == HasDatToken;
    }

    @Override
    public boolean isProgressSpinnerBackgroundClear() {
        return Store.getInstance().getState().progressClearBackground();
    }

    @Override
    public boolean isSpinnerGone() {
        return Store.getInstance().getState().removeProgressSpinner();
    }

    @Override
    public boolean isOptionalMsisdn() {
        return Store.getInstance().getState().optionalMsisdn();
    }

    // Set while a RAT call is in progress
    private boolean lock = false;

    /**
     * Queues a bio deregistration. Both listeners may be null. This consumer does not call
     * reportRem. On error, getError() is dereferenced for the log, so an error response is
     * expected to carry an AgentException.
     */
    public AsyncCall deregisterBio(Activity activity, SuccessListener successListener, ErrorListener errorListener) {
        checkNotNull(activity);
        BasDeregisterCall deregisterCall = new BasDeregisterCall(activity);
        deregisterCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    if (successListener != null) {
                        successListener.onSuccess();
                    }
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent deregister bio error:"+runnerResponse.getError().getErrorDescription());
                }

            }
        });

        asyncCallRunner.add(deregisterCall);

        return deregisterCall;
    }

    public String getUuid(){
        // Dereferences the stored access token directly, so it relies on the store always holding
        // a non-null AccessToken, empty or not.
        return Store.getInstance().getState().accessToken().uuid();
    }

    public void clearDatToken()
    {
        ActionCreator.getInstance().clearDatToken();
    }

    public void clearDatInfo() {
        ActionCreator.getInstance().clearDatInfo();
    }

    @Override
    public AsyncCall requestAuthCode(final Activity activity, String msisdn, Map<String, String> oauthParams, final AuthCodeListener authCodeListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(activity);
        checkNotNull(authCodeListener);

        // Marks auth-code mode for the duration of the RAT call. getEUIProfileAppURL reads this
        // flag to choose display=app, and the consumer resets it as its first step, even when the
        // agent has disconnected.
        ActionCreator.getInstance().setIsAuthCode(true);

        String clientId;
        if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
            Uri redirectUri = Uri.parse(Store.getInstance().getState().appToWeb().redirectUri());
            clientId = redirectUri.getQueryParameter("client_id");
        }
        else {
            clientId = Store.getInstance().getState().userInfo().clientId();
        }


        // A null msisdn is sent as an empty string so APINalRequest always gets a non-null user id
        // here.
        if (msisdn == null) {
            msisdn = "";
        }
        final APINalRequest nalRequest = new APINalRequest(msisdn, clientId, Store.getInstance().getState().userInfo().transId(), oauthParams);

        // Runs before the RAT call is built, so any DAT refresh or device-change logout it starts
        // is queued ahead of the RAT call.
        updateDatToken(activity);

        // lock is raised before the RAT call is queued and lowered by the consumer on each of its
        // normal exit paths, including the two early returns inside the try block.
        lock = true;

        RatCall ratCall = new RatCall(activity, nalRequest);
        ratCall.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                ActionCreator.getInstance().setIsAuthCode(false);

                // When the agent has disconnected, the result is dropped: no listener is called
                // and no REM is reported, but the auth-code flag and lock are still reset.
                if (Store.getInstance().getState().isAgentConnected()) {
                    if (runnerResponse.isSuccess()) {

                        try {
                            // When the result is an AuthCode, this cast throws ClassCastException.
                            // The catch then falls through to the auth-code handling below. The
                            // connection library is initialized with the "id_token.none" entry of
                            // the id-token map and the stored DAT token.
                            AccessToken accessToken = (AccessToken) runnerResponse.getResult();
                            ConnectionSdk.initializeSdk(context.getApplicationContext(),accessToken.idTokens().get("id_token.none"),Store.getInstance().getState().datInfo().datToken());
                            if (accessToken != null) {
                                // Success is judged by the auth code already stored in state, not
                                // by the response object, and that stored AuthCode is what the
                                // listener receives. Both early returns in this try block skip the
                                // reportRem at the end of the consumer.
                                if (Store.getInstance().getState().authCode().isSessionValid()) {
                                    authCodeListener.onSuccess(Store.getInstance().getState().authCode());
                                } else {
                                    errorListener.onError(new AgentException("Received Invalid Auth Code"));
                                    AppLogger.error("agent Rat call: Received Invalid Auth Code");
                                }

                                lock = false;

                                return;
                            }
                        } catch (Exception e) {
                            // Distinguishes the two reasons for landing here. A genuine
                            // AccessToken whose handling threw (for example in initializeSdk) is
                            // reported as an error. Any other result type continues as an auth
                            // code.
                            if (runnerResponse.getResult() instanceof AccessToken) {
                                if (errorListener != null) {
                                    errorListener.onError(new AgentException(e));
                                }
                                AppLogger.error("agent Rat call: access token handling failed");
                                lock = false;
                                return;
                            }
                            AppLogger.debug("Recevied  Auth Code when expecting AuthCode");
                            AppLogger.error("agent Rat call: Recevied  Auth Code when expecting AuthCodes");
                            // not an AccessToken, process as AuthCodeDetails
                        }

                        // In the app-to-web flow the listener receives null, and the app-to-web
                        // flag is cleared so the next request reads the client id from user info
                        // again.
                        if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
                            authCodeListener.onSuccess(null);
                            ActionCreator.getInstance().setIsAppToWeb(Boolean.FALSE);
                        }

                        // process as AuthCodeDetails
                        else {
                            // Seeds the current device id on first use, then copies it to the
                            // previous device id. updateDatToken compares these two on the next
                            // request to detect a device change and force a logout and DAT
                            // refresh.
                            if(Store.getInstance().getState().datInfo().currentDeviceId().equals("")){
                                ActionCreator.getInstance().setCurrentDeviceId(Utils.getDeviceId(activity));
                            }
                            ActionCreator.getInstance().setPreviousDeviceId(Store.getInstance().getState().datInfo().currentDeviceId());
                            AuthCode authCode = (AuthCode) runnerResponse.getResult();

                            authCodeListener.onSuccess(authCode);

                            String ssoSessionTtl = Store.getInstance().getState().accessToken().ssoSessionTtl();
                            String msisdn1 = nalRequest.getUserId();
                            boolean isPrimaryUser = Store.getInstance().getState().userInfo().isPrimaryUser();
                            if (isPrimaryUser) {
                                if (msisdn1 == null || msisdn1.isEmpty()) {
                                    msisdn1 = Store.getInstance().getState().userInfo().userId();
                                }
                            } else {
                                AppLogger.debug("Suppress GetProfileTask because isPrimaryUser");
                            }

                        }


                    } else if(errorListener != null) {
                        errorListener.onError(runnerResponse.getError());
                        AppLogger.error("agent RAT error: "+runnerResponse.getError().getErrorDescription());
                    }
                    // Reached on both success and error while connected, so the REM transaction is
                    // closed and reported for either outcome.
                    reportRem(remListener, runnerResponse);
                } else {
                    AppLogger.error("agent throwing result on floor: agent is disconnected");
                }

                lock = false;
            }
        });

        asyncCallRunner.add(ratCall);

        return ratCall;
    }


    /**
     * Set by updateDatToken through createDatCall, cleared by that call's own listeners, and
     * cancelled by disconnect if still pending.
     */
    private AsyncCall getDatCall;

    /**
     * There are two triggers for a new DAT. First, the DAT has expired, or the active-network
     * check in androidUtils passes while enrichedDat is false. Second, the device id changed since
     * the last login and a previous id exists, in which case SSO is logged out first. For example,
     * previous "A" and current "B" logs out and fetches, while previous "" and current "B" does
     * nothing.
     */
    private void updateDatToken(Activity activity) {
        if(isDatExpired() ||
            (androidUtils.getActiveTMobileNetwork(context) && !networkUtils.enrichedDat())) {
            getDatCall = createDatCall(activity);
        } else if (!Store.getInstance().getState().datInfo().currentDeviceId().equals(
                        Store.getInstance().getState().datInfo().previousDeviceId())
        ) {
            // Device changed since the last DAT: log out and fetch a new DAT
            try {
                // An empty previous device id means no earlier login was recorded on this device,
                // so there is no session to end and no fetch is started.
                if(!Store.getInstance().getState().datInfo().previousDeviceId().equals("")){
                    ssoManager.logout();
                    getDatCall = createDatCall(activity);
                }
            } catch (AuthenticationException e) {
                AppLogger.error("agent updateDatToken error: "+e.getErrorDescription());
                e.printStackTrace();
            }

        }
    }

    /**
     * Requests a DAT through getDat with popEnabled true. getDat always builds an AKAdat call
     * whatever type is passed. The success and error listeners only clear getDatCall, and the REM
     * listener just logs the report.
     */
    private AsyncCall createDatCall(Activity activity) {
        return getDat(activity, DatType.Ldat, true,
            new DatListener() {
                @Override
                public void onSuccess(String datToken, KeyPair keyPair) {
                    getDatCall = null;
                }
            }, new ErrorListener() {
                @Override
                public void onError(AgentException e) {
                    getDatCall = null;
                }
            }, new RemListener() {
                @Override
                public void onReport(String rem) {
                    AppLogger.debug(rem);
                }
            }
        );
    }

    @Override
    public AsyncCall requestAccessTokenWith2FA(Activity activity, String bearerToken, TMOIDSecondFactorAuthType TMOIDSecondFactorAuthType, Map<String, String> oauthParams, TokenListener tokenListener, ErrorListener errorListener, RemListener remListener){
        // A null map is replaced with a new HashMap. Otherwise the caller's own map is modified by
        // the put below, so it must be mutable.
        Map<String,String> updatedOauthParams;
        if (oauthParams == null) {
            updatedOauthParams = new HashMap<>();
        } else {
            updatedOauthParams= oauthParams;
        }

        // acr_values is added only for the two text-message factor types; any other type, or null,
        // leaves the parameters unchanged.
        if (TMOIDSecondFactorAuthType!= null){
            switch (TMOIDSecondFactorAuthType){
                case TMOIDSecondFactorAuthTypeTextMessage:
                    updatedOauthParams.put("acr_values",TMOIDSecondFactorAuthTypeTextMessage.getValue());
                    break;
                case TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions:
                    updatedOauthParams.put("acr_values",TMOIDSecondFactorAuthTypeTextMessageSecurityQuestions.getValue());
                    break;
                default:
                    break;
            }
        }
        // The bearer token is passed in requestAccessToken's msisdn position, so a non-empty value
        // replaces the stored user id as the RAT request's user id.
        return requestAccessToken(activity,bearerToken,updatedOauthParams,tokenListener,errorListener,remListener);
    }


    @Override
    public AsyncCall requestAccessToken(Activity activity, String msisdn, Map<String, String> oauthParams, final TokenListener tokenListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(activity);
        checkNotNull(tokenListener);

        String clientId;
        if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
            Uri redirectUri = Uri.parse(Store.getInstance().getState().appToWeb().redirectUri());
            clientId = redirectUri.getQueryParameter("client_id");
        } else {
            clientId = Store.getInstance().getState().userInfo().clientId();
        }
        // Defaults to the stored user id; a non-empty msisdn argument overrides it. For example,
        // msisdn "" or null keeps the stored id.
        String userId = Store.getInstance().getState().userInfo().userId();

        if (msisdn != null && !msisdn.isEmpty()) {
            userId = msisdn ;
        }

        final APINalRequest nalRequest = new APINalRequest(userId, clientId, Store.getInstance().getState().userInfo().transId(), oauthParams);

        // Unlike requestAuthCode, this path does not raise the auth-code flag first, but the
        // consumer still clears it on the connected path.
        updateDatToken(activity);

        lock = true;
        RatCall ratCall = new RatCall(activity, nalRequest);
        ratCall.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (Store.getInstance().getState().isAgentConnected()) {
                    // isNoProfile is true only for a successful response whose result is an
                    // AuthCode with statusCode "203". Such a response is then handled on the error
                    // branch below.
                    boolean isNoProfile = runnerResponse.isSuccess()
                            ? runnerResponse.getResult() instanceof AuthCode && ((AuthCode)runnerResponse.getResult()).statusCode().equals("203")
                            : false;

                    if (!runnerResponse.isSuccess() || isNoProfile) {
                        if (errorListener != null) {
                            // The error source is chosen in order: the response's own error, then
                            // a "203" on the stored auth code (unsupported user, with an optional
                            // browser redirect), then a generic "Unknown Error". With a null
                            // errorListener no branch runs.
                            if (runnerResponse.getError() != null) {
                                errorListener.onError(runnerResponse.getError());
                                AppLogger.error("agent RAT error: "+runnerResponse.getError().getErrorDescription());
                            } else if (Store.getInstance().getState().authCode().statusCode().equals("203")) {
                                // The msisdn for the redirect comes from the first non-empty
                                // source in this order: the stored auth code's user input, the
                                // login state's user identifier, the stored user id.
                                String msisdn = "";
                                if (!TextUtils.isEmpty(Store.getInstance().getState().authCode().userInput().getMsisdn())) {
                                    msisdn = Store.getInstance().getState().authCode().userInput().getMsisdn();
                                } else if (!TextUtils.isEmpty(iamAgentStateHolder.getLogin_state().getUserIdentifier())) {
                                    msisdn = iamAgentStateHolder.getLogin_state().getUserIdentifier();
                                } else {
                                    msisdn = Store.getInstance().getState().userInfo().userId();
                                }
                                String url = "";
                                if (!TextUtils.isEmpty(Store.getInstance().getState().authCode().redirectUri())) {
                                    url = Store.getInstance().getState().authCode().redirectUri() + "&msisdn=" + msisdn + "&userId=" + Store.getInstance().getState().authCode().uuid();
                                    openWebview(url);
                                }
                                errorListener.onError(new UnSupportedUserException("Unsupported User", url));
                                AppLogger.error("agent RAT error: unsupported user");
                            } else {
                                errorListener.onError(new AgentException("Unknown Error"));
                                AppLogger.error("agent RAT error: unknown");
                            }
                        }
                    } else {
                        // Stays null when the successful result is not an AccessToken. In that
                        // case GetProfileTask receives null and tokenListener.onSuccess is called
                        // with null.
                        AccessToken accessToken = null;

                        if(runnerResponse.getResult() instanceof AccessToken) {
                            accessToken = (AccessToken) runnerResponse.getResult();

                            // Initialize the connection SDK with the id token and the DAT
                            ConnectionSdk.initializeSdk(context.getApplicationContext(),accessToken.idTokens().get("id_token.none"),Store.getInstance().getState().datInfo().datToken());
                        }
                        // In the app-to-web flow the token listener gets null and the app-to-web
                        // flag is cleared, skipping the device-id and profile steps below.
                        if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
                            tokenListener.onSuccess(null);
                            ActionCreator.getInstance().setIsAppToWeb(Boolean.FALSE);
                        }
                        else {

                            // Same device-id bookkeeping as in requestAuthCode: seed the current
                            // id if empty, then record it as the previous id for updateDatToken's
                            // next comparison.
                            if(Store.getInstance().getState().datInfo().currentDeviceId().equals("")){
                                ActionCreator.getInstance().setCurrentDeviceId(Utils.getDeviceId(activity));
                            }
                            ActionCreator.getInstance().setPreviousDeviceId(Store.getInstance().getState().datInfo().currentDeviceId());

                            String ttl = Store.getInstance().getState().accessToken().ssoSessionTtl();

                            DateUtil dateUtil = DateUtil.getInstance();
                            // Minutes between now and the SSO session TTL, parsed with an RFC 1123
                            // style pattern such as "Tue, 03 Jun 2025 10:00:00 GMT". The value is
                            // only logged.
                            long minutes = dateUtil.diffMinutes(ttl, "EEE, dd MMM yyyy HH:mm:ss zzz");

                            AppLogger.debug("TTL=%s DIFF=%d minutes", ttl, minutes);

                            String userId = nalRequest.getUserId();
                            boolean isPrimaryUser = Store.getInstance().getState().userInfo().isPrimaryUser();
                            if (isPrimaryUser) {
                                if (userId == null || userId.isEmpty()) {
                                    userId = Store.getInstance().getState().userInfo().userId();
                                }

                                // The profile fetch runs only for a primary user with a non-empty
                                // stored token. It runs on the network scheduler with results
                                // observed on the main thread, and onErrorReturn turns errors into
                                // an error response for GetProfileCallback. The task is tracked in
                                // disposable so disconnect cancels it.
                                if (!Store.getInstance().getState().accessToken().token().isEmpty()){
                                    GetProfileTask taskProfile = new GetProfileTask(
                                            configuration, nalRequest.getTransId(), accessToken, userId);
                                    disposable.add(taskProfile.createRunnerResponseObservable()
                                            .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                                                @Override
                                                public RunnerResponse<String> apply(Throwable e) throws Exception {
                                                    AppLogger.error("agent profile task error:"+e.getStackTrace());
                                                    return RunnerResponse.error(new AgentException(e));
                                                }
                                            })
                                            .subscribe(new GetProfileCallback()));
                                }

                            } else {
                                AppLogger.debug("Suppress GetProfileTask because isNotMe");
                            }

                            // Called right after the profile fetch is started; it does not wait
                            // for the profile result.
                            tokenListener.onSuccess(accessToken);
                        }

                    }
                    // Runs for every outcome while connected: the auth-code flag is cleared and
                    // the REM transaction is closed and reported.
                    ActionCreator.getInstance().setIsAuthCode(false);
                    reportRem(remListener, runnerResponse);
                } else {
                    AppLogger.error("agent throwing result on floor: agent is disconnected");
                }

                lock = false;
            }
        });

        asyncCallRunner.add(ratCall);

        return ratCall;
    }

    /**
     * The injected Context may not be an Activity, and starting an activity from a non-Activity
     * context needs FLAG_ACTIVITY_NEW_TASK. If no app can handle the URI, startActivity throws
     * ActivityNotFoundException.
     */
    private void openWebview(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public AccessToken getAccessToken() {
        return Store.getInstance().getState().accessToken();
    }

    @Override
    public boolean isProgressSpinnerRemoved() {
        return Store.getInstance().getState().removeProgressSpinner();
    }

    @Override
    public void setEnvironmentProd(Context context) {
        // Each environment setter builds its own EnvironmentUtil rather than using the injected
        // environmentUtil field, and forwards the arguments unchanged.
        EnvironmentUtil environmentUtil = new EnvironmentUtil();
        environmentUtil.setEnvironmentProduction(context);
    }

    @Override
    public void setEnvironmentPreProd(Context context) {
        EnvironmentUtil environmentUtil = new EnvironmentUtil();
        environmentUtil.setEnvironmentPreProd(context);
    }

    @Override
    public void setEnvironment(Context context, ConfigurationEnvironments environment) {
        EnvironmentUtil environmentUtil = new EnvironmentUtil();
        environmentUtil.setEnvironment(context,environment);
    }

    @Override
    public void setEnvironment(Context context, ConfigurationEnvironments environment, AgentService.ConnectAgentCallback connectAgentListener) {
        EnvironmentUtil environmentUtil = new EnvironmentUtil();
        environmentUtil.setEnvironment(context,environment,connectAgentListener);
    }

    @Override
    public void setEnvironment(Context context, PushType
            pushType, ConfigurationEnvironments environment, AgentService.ConnectAgentCallback connectAgentListener) {
        EnvironmentUtil environmentUtil = new EnvironmentUtil();
        environmentUtil.setEnvironment(context,pushType,environment,connectAgentListener);
    }

    @Override
    public void setEnvironment(Context context, ConfigurationEnvironments environment, AgentService.ConnectAgentCallback connectAgentListener, String packageName, String senderId, PushType pushType) {
        EnvironmentUtil environmentUtil = new EnvironmentUtil();
        environmentUtil.setEnvironment(context, packageName, senderId, pushType, environment, connectAgentListener);

    }

    @Override
    public void setAppLanguage(Activity activity, AppLocale appLocale) {
        setAppLanguage(activity,appLocale,null,null);
    }

    @Override
    public void setAppLanguage(Activity activity, AppLocale appLocale, final SuccessListener successListener, final ErrorListener errorListener)
    {
        // result reflects only the resource update. The new language id is written to
        // configuration even when that update fails, and the listeners are then chosen by result;
        // either listener may be null.
        boolean result = false;
        AsdkLocale asdkLocale = new AsdkLocale();
        result = asdkLocale.updateAppResources(activity, appLocale);
        int currentLang = configuration.getLanguage();
        int newLanguage = appLocale.getId();

        if(currentLang != newLanguage){
            configuration.setLanguage(newLanguage);
        }
        if(result){
            if(successListener != null) {
                successListener.onSuccess();
            }
        } else {
            if(errorListener != null) {
                errorListener.onError(new AgentException("Failed to update language preferences."));
                AppLogger.error("Agent setAppLanguage error: failed to update language preferences");
            }
        }
    }

    public AppLocale getAppLanguage() {
        // Maps the numeric language id held in configuration back to its AppLocale.
        return AppLocale.getLanguage(configuration.getLanguage());
    }

    @Override
    @Deprecated
    public void setOptionalMsisdn(boolean optionalMsisdn) {
        ActionCreator.getInstance().setOptionalMsisdn(optionalMsisdn);
    }

    @Override
    public void clearUserInfo(Activity activity, SuccessListener successListener, ErrorListener errorListener) {
        // Bio is deregistered first only when a network is available and bio is registered. On
        // that path a deregistration failure goes to errorListener and nothing is cleared. Offline
        // or unregistered users are cleared at once, without setting the CLEAR_CACHE flag.
        // successListener must be non-null on both paths.
        if (networkUtils.isNetwork() && Store.getInstance().getState().userInfo().isBioRegistered()) {
            deregisterBio(activity, new SuccessListener() {
                @Override
                public void onSuccess() {
                    clearCache();
                    iamAgentStateHolder.getLogin_state().clearState();
                    configuration.setCLEAR_CACHE(true);
                    successListener.onSuccess();
                }
            }, errorListener);
        }else{
            clearCache();
            iamAgentStateHolder.getLogin_state().clearState();
            successListener.onSuccess();
        }
    }

    @Override
    public void setAKAOff(final boolean off)
    {
        // Both the runtime AKA-token-received flag and the store's akaOff flag are set to the same
        // value.
        RunTimeVariables.getInstance().setAkaTokenReceived(off);
        ActionCreator.getInstance().setAkaOff(off);
    }

    @Override
    public boolean isAKAOff() {
        return Store.getInstance().getState().akaOff();
    }

    /**
     * Save the FDAT
     * @param datToken
     */
    @Override
    public void saveFDAT(String datToken) {
        // Null or empty tokens are ignored. Otherwise the token, type Fdat and status HasDatToken
        // are dispatched in that order, so once all three are in place the four-part validity
        // check in reportRem and logout passes, provided the DAT is not flagged expired.
        if (datToken == null || datToken.isEmpty()) {
            return;
        }

        ActionCreator.getInstance().setDatToken(datToken);
        ActionCreator.getInstance().setDatType(DatType.Fdat);
        ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("FCM_DAT_Push", null));

    }

    /**
     * Builds the Profile URL and passes it to the success listener.
     */
    @Override
    public void getEUIProfileAppURL(final Activity activity,final String accessToken,final String phone,final Map<String, String> oauthParams,final SuccessURLListener successUrlListener , final ErrorListener errorListener) {
        // The checks run in order (agent connected, phone non-blank, stored session valid), and
        // the first failure goes to errorListener with no call queued. errorListener and
        // oauthParams must be non-null, and oauthParams must be mutable because display is written
        // into it.
        if (!Store.getInstance().getState().isAgentConnected()) {
            errorListener.onError(new AgentConnectionException());
            AppLogger.error("Agent getEUIProfileAppURL error: agent not connection");
            return;
        }
        if (phone == null || phone.trim().length() == 0) {
            errorListener.onError(new InvalidArgumentException());
            AppLogger.error("Agent getEUIProfileAppURL error: invalid arguments");
            return;
        }

        AccessToken accessTokenDetails = Store.getInstance().getState().accessToken();
        if (accessTokenDetails == null || !accessTokenDetails.isSessionValid()) {
            errorListener.onError(new NoSessionException());
            AppLogger.error("Agent getEUIProfileAppURL error: no session");
            return;
        }

        // display is "app" while an auth-code request is in flight (isAuthCode set by
        // requestAuthCode and the bio auth-code methods), otherwise "sdk". The same value is
        // placed in the URL and in the request parameters.
        if(Store.getInstance().getState().isAuthCode()){
            oauthParams.put("display","app");
        } else {
            oauthParams.put("display","sdk");
        }
        // Base64.NO_WRAP adds no line breaks, and the result is URL encoded before it is appended.
        // For example, phone "1" encodes to "MQ==" and is appended as "MQ%3D%3D". A missing "scope" concatenates
        // as the text "null".
        String url = configuration.getWEBVIEW() + "/profile?section=phone&iamSessionId=" + Store.getInstance().getState().accessToken().ssoSessionId() + "&token=" + accessToken +
                "&input=" + Uri.encode(Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP)) + "&redirect_uri=https://localhost&client_id=" + Store.getInstance().getState().userInfo().clientId()
                + "&scope=" +oauthParams.get("scope") + "&display="+oauthParams.get("display");

        // The WebRequest carries the stored user, client and transaction ids together with the
        // modified oauthParams, including the display value.
        WebRequest request = new WebRequest(Store.getInstance().getState().userInfo().userId(), 9, Store.getInstance().getState().userInfo().clientId(), Store.getInstance().getState().userInfo().transId(), oauthParams);

        // The call receives the prebuilt profile URL. On success its String result goes to
        // successUrlListener, otherwise the error goes to errorListener. This consumer does not
        // call reportRem.
        ManageSupProfileCall manageSupProfileCall = new ManageSupProfileCall(activity, request, url);
        manageSupProfileCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    successUrlListener.onSuccess((String) runnerResponse.getResult());
                } else {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("Agent getEUIProfileAppURL error:"+runnerResponse.getError().toString());
                }
            }
        });
        asyncCallRunner.add(manageSupProfileCall);

    }

    @Override
    public void getProfileDetails(Context context, String accessToken, final SuccessProfileListener successProfileListener,
                                  final ErrorListener errorListener, final RemListener remListener) {
        // An empty or null token fails fast. The token must then match the stored token, ignoring
        // case, and the stored session must be valid; any mismatch is reported as
        // NoSessionException.
        if (accessToken == null || accessToken.length() == 0) {
            errorListener.onError(new NoSessionException());
            AppLogger.error("Agent getProfileDetails error: no session");
            return;
        }
        AccessToken accessTokenDetails = Store.getInstance().getState().accessToken();
        if (accessTokenDetails == null || !accessTokenDetails.isSessionValid() || !accessToken.equalsIgnoreCase(accessTokenDetails.token())) {
            errorListener.onError(new NoSessionException());
            AppLogger.error("Agent getProfileDetails error: no session");
            return;
        }

        // The JWT is the value under the first key that the id-token map's key set iterates, so
        // with several id tokens the choice follows the map's iteration order. An empty map throws
        // NoSuchElementException.
        final Set<String> strings = accessTokenDetails.idTokens().keySet();
        String jwt = accessTokenDetails.idTokens().get(strings.iterator().next());
        // The transaction id for the call is read from the persisted user info, while the REM
        // transaction below uses the id in live state.
        String transId = Store.getUserInfoPersister().fetchUserInfo().transId();

        // Always starts a new REM transaction with a random sdkId and empty result fields. Unlike
        // setBioEnabled, it does not join one that is already open.
        ImmutableRemTransaction iremTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(Store.getInstance().getState().userInfo().userId())
                .clientId(Store.getInstance().getState().userInfo().clientId())
                .transactionId(Store.getInstance().getState().userInfo().transId())
                .initiatingAction("Request User Profile")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();

        // Create new transaction
        ActionCreator.getInstance().remTransStart(iremTransaction);

        String url = configuration.getBRAS() + "/ras/v1/profile";
        // Records the outgoing request with its URL. The consumer then records Profile_Response,
        // with the error when there is one, before calling reportRem.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("Profile_Send", url, null));
        GetProfileDetailsCall profileDetailsCall = new GetProfileDetailsCall(transId, jwt);
        profileDetailsCall.setConsumer(new Consumer<RunnerResponse<HashMap<String,String>>>() {
            @Override
            public void accept(RunnerResponse response) throws Exception {
                if(response.isSuccess()) {
                    successProfileListener.onSuccess((HashMap<String,String>) response.getResult());
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Profile_Response", null));
                }else{
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Profile_Response", response.getError()));
                    errorListener.onError(response.getError());
                    AppLogger.error("Agent getProfile details error:"+response.getError().toString());
                }
                reportRem(remListener, response);
            }
        });
        asyncCallRunner.add(profileDetailsCall);

    }

    /**
     * Clear the cached user data
     * Clear AccessToken, AuthCode, DATInfo & UserInfo items from Store.
     */
    private void clearCache() {
        // Clears the access token, DAT info, DAT token and auth code, then rewrites user info. The
        // personal fields, bio flags and logout flag are reset and the user becomes primary again.
        // Fields that are not overridden, such as client id and transaction id, are copied from
        // the current user info.
        ActionCreator.getInstance().clearAccessToken();
        ActionCreator.getInstance().clearDatInfo();
        ActionCreator.getInstance().clearDatToken();
        ActionCreator.getInstance().clearAuthCode();
        ImmutableUserInfo immutableUserInfo = ImmutableUserInfo.copyOf(Store.getInstance().getState().userInfo())
                .withFirstName("")
                .withIsBioRegistered(false)
                .withUserId("")
                .withIsPrimaryUser(true)
                .withMsisdn("")
                .withEmail("")
                .withBioUpdateEmail(false)
                .withLogoutFlag(false);
        ActionCreator.getInstance().setUserInfo(immutableUserInfo);
    }


    public AuthCode getAuthCode() {
        return Store.getInstance().getState().authCode();
    }

    public AppToWeb getAppToWeb() {
        return Store.getInstance().getState().appToWeb();
    }

    public AccessToken getValidAccessToken() {
        // Returns null instead of an expired or empty token; the store is expected to always hold
        // a non-null AccessToken.
        AccessToken result = Store.getInstance().getState().accessToken();
        boolean isValid = result.isSessionValid();

        if (isValid) {
            return result;
        }
        else {
            AppLogger.debug("Agent getValidAccessToken: no session");
        }

        return null;
    }

    public AuthCode getValidAuthCode() {
        // Same rule as getValidAccessToken, applied to the stored auth code.
        AuthCode result = Store.getInstance().getState().authCode();
        boolean isValid = result.isSessionValid();

        if (isValid) {
            return result;
        }
        else {
            AppLogger.debug("Agent getValidAuthCode: no session");
        }

        return null;
    }

    @Override
    public AsyncCall getDat(Activity activity, DatType datType, boolean popEnabled, final DatListener datListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(datType);
        checkNotNull(datListener);


        // A fetch happens when the DAT is expired, when there is no DAT, or on each of the first
        // four attempts while enrichedDat is false. For example, count 2 with a valid DAT and
        // enrichedDat false fetches and raises the count to 3. Count 4 with a valid, unexpired DAT
        // skips the fetch.
        if (Store.getInstance().getState().datInfo().isExpired() ||
                getCurrentDat() == null ||
                (Store.getInstance().getState().countOfAttemptedDat() < 4 && !networkUtils.enrichedDat())) {

            // The attempt counter is raised and committed synchronously before the call is queued,
            // so it counts attempts whether or not they succeed, and it survives restarts under
            // TMO_ID_SDK_DAT_ATTEMPTS.
            ActionCreator.getInstance().setCountOfAttemptedDat(Store.getInstance().getState().countOfAttemptedDat() + 1);
            editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS", Store.getInstance().getState().countOfAttemptedDat());
            editor.commit();

            // Always requests AKAdat; the datType argument is only null-checked.
            GetDatCall getDatCall = new GetDatCall(activity, DatType.AKAdat, popEnabled);
            getDatCall.setConsumer(new Consumer<RunnerResponse<String>>() {
                @Override
                public void accept(RunnerResponse runnerResponse) {
                    if (runnerResponse.isSuccess()) {
                        try {
                            KeyPairHelper keyPairHelper = new KeyPairHelper();
                            // On success, the device key pair is read from KeyPairHelper and
                            // passed along with the DAT, and then the REM is reported. A
                            // CryptoException sends the error to errorListener and skips
                            // reportRem.
                            KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),keyPairHelper.getDevicePrivatekKey(context));
                            AppLogger.info("SUCCESS CALLBACK DatType=%s", Store.getInstance().getState().datInfo().datType().toString());
                            datListener.onSuccess((String) runnerResponse.getResult(), keyPair);
                            reportRem(remListener, runnerResponse);
                        } catch (CryptoException e) {
                            errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                            AppLogger.error("GetDat error: failed to fetch DH key pair: "+e.getErrorDescription());
                        }
                    } else {

                        errorListener.onError(runnerResponse.getError());
                        AppLogger.error("GetDat error: " +runnerResponse.getError());
                    }
                }
            });

            asyncCallRunner.add(getDatCall);
            return getDatCall;
        } else {
            // In this branch the outer condition already guarantees a current DAT. The caller gets
            // it through datListener and then also receives AlreadyHaveDatException through
            // errorListener, so both listeners fire. The method returns null, so callers must
            // accept a null AsyncCall.
            if (getCurrentDat() != null) {
                try {
                    KeyPairHelper keyPairHelper = new KeyPairHelper();
                    KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),keyPairHelper.getDevicePrivatekKey(context));
                    datListener.onSuccess(getCurrentDat(), keyPair);

                    errorListener.onError(new AlreadyHaveDatException("Attempting to get a DAT on WIFI and already have a DAT."));
                    AppLogger.error("agent GetDatError: Attempting to get a DAT on WIFI and already have a DAT.");
                } catch (CryptoException e) {
                    errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                    AppLogger.error("agent GetDatError: Failed to fetch DH key pair"+e.getErrorDescription());
                }
            }
            return null;
        }
    }

    @Override
    public AsyncCall getDatSilent(Context context,DatType datType, boolean popEnabled, final DatListener datListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(datType);
        checkNotNull(datListener);

        // Same decision logic as getDat, but the call is built without an Activity and with an
        // extra false flag. A null context is rejected up front because the success path needs it
        // to read the key pair.
        if (context == null) {
            errorListener.onError(new AgentException("Context Cannot be NULL "));
            AppLogger.error("agent get DAT silent, Context is null");
            return null;
        }

        // Same condition as getDat: expired, missing, or fewer than four attempts while
        // enrichedDat is false.
        if (Store.getInstance().getState().datInfo().isExpired() ||
                getCurrentDat() == null ||
                (Store.getInstance().getState().countOfAttemptedDat() < 4 && !networkUtils.enrichedDat())) {

            ActionCreator.getInstance().setCountOfAttemptedDat(Store.getInstance().getState().countOfAttemptedDat() + 1);
            editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS", Store.getInstance().getState().countOfAttemptedDat());
            editor.commit();

            GetDatCall getDatCall = new GetDatCall(null, DatType.AKAdat, popEnabled, false);
            getDatCall.setConsumer(new Consumer<RunnerResponse<String>>() {
                @Override
                public void accept(RunnerResponse runnerResponse) {
                    if (runnerResponse.isSuccess()) {
                        try {
                            KeyPairHelper keyPairHelper = new KeyPairHelper();
                            KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),keyPairHelper.getDevicePrivatekKey(context));

                            AppLogger.info("SUCCESS CALLBACK DatType=%s", Store.getInstance().getState().datInfo().datType().toString());

                            datListener.onSuccess((String) runnerResponse.getResult(), keyPair);
                            reportRem(remListener, runnerResponse);
                        } catch (CryptoException e) {
                            errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                            AppLogger.error("agent get DAT silent: failed to fetch DH key pair: "+e.getErrorDescription());
                        }
                    } else {
                        errorListener.onError(runnerResponse.getError());
                        AppLogger.error("agent get DAT silent error: "+runnerResponse.getError().getErrorDescription());
                    }
                }
            });

            asyncCallRunner.add(getDatCall);
            return getDatCall;
        } else {
            if (getCurrentDat() != null) {
                try {
                    KeyPairHelper keyPairHelper = new KeyPairHelper();
                    KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),keyPairHelper.getDevicePrivatekKey(context));
                    datListener.onSuccess(getCurrentDat(), keyPair);

                    errorListener.onError(new AlreadyHaveDatException("Attempting to get a DAT on WIFI and already have a DAT."));
                    AppLogger.error("agent get DAT silent: Attempting to get a DAT on WIFI and already have a DAT.");
                } catch (CryptoException e) {
                    errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                    AppLogger.error("agent get DAT error: failed to fetch DH key pair: "+e.getErrorDescription());
                }
            }
            return null;
        }
    }

    /**
     * Upper bound in milliseconds for the timeout accepted by the timed getDatSilent overload.
     */
    private long MAX_TIMOUT = 60000;

    /**
     * @param context pass the context
     * @param timeOut TimeOut in ms
     * @param datType DatType
     * @param popEnabled true or false
     * @param datListener update DatListner
     * @param errorListener update ErrorListener
     * @param remListener update RemListener
     * @return AsyncCall
     */
    @Override
    public AsyncCall getDatSilent(final Context context, long timeOut, DatType datType, boolean popEnabled, final DatListener datListener, final ErrorListener errorListener, final RemListener remListener) {

        // Timed variant of getDatSilent. It rejects a null context and any timeout outside
        // 0..60000 ms inclusive before touching the store. For example, 60000 passes and 60001 is
        // rejected with an error and a null return.
        checkNotNull(datType);
        checkNotNull(datListener);


        if (context == null) {
            errorListener.onError(new AgentException("Context Cannot be NULL "));
            AppLogger.error("agent get DAT silent, Context is null");
            return null;
        }

        if (timeOut < 0 || timeOut > MAX_TIMOUT) {
            errorListener.onError(new AgentException("TimeOut should be between 0ms to 60000ms."));
            AppLogger.error("agent get DAT silent, Timeout should be in between 0ms to 60000ms. "+timeOut);
            return null;
        }

        // Uses a different rule from the other two fetch paths: the existing DAT is returned only
        // when it is unexpired and at least four attempts have been made, whatever enrichedDat
        // says. For example, count 3 with a valid DAT still fetches, while count 4 returns the
        // current DAT along with AlreadyHaveDatException.
        if (!Store.getInstance().getState().datInfo().isExpired() && getCurrentDat() != null && Store.getInstance().getState().countOfAttemptedDat() >= 4) {
            if (getCurrentDat() != null) {
                try {
                    KeyPairHelper keyPairHelper = new KeyPairHelper();
                    KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),keyPairHelper.getDevicePrivatekKey(context));

                    datListener.onSuccess(getCurrentDat(), keyPair);

                    errorListener.onError(new AlreadyHaveDatException("Attempting to get a DAT on WIFI and already have a DAT."));
                    AppLogger.error("agent get DAT silent, Attempting to get a DAT on WIFI and already have a DAT.");
                } catch (CryptoException e) {
                    errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                    AppLogger.error("agent get DAT silent, Failed to fetch DH key pair: "+e.getErrorDescription());
                }
            }
            return null;
        }


        // From here on a fetch is always made: the counter is raised and committed, and an AKAdat
        // call is queued without an Activity.
        ActionCreator.getInstance().setCountOfAttemptedDat(Store.getInstance().getState().countOfAttemptedDat() + 1);
        editor.putInt("TMO_ID_SDK_DAT_ATTEMPTS", Store.getInstance().getState().countOfAttemptedDat());
        editor.commit();


        GetDatCall getDatCall = new GetDatCall(null, DatType.AKAdat, popEnabled, false);
        getDatCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    try {
                        KeyPairHelper keyPairHelper = new KeyPairHelper();
                        KeyPair keyPair = new KeyPair(keyPairHelper.getDevicePublickKey(context),keyPairHelper.getDevicePrivatekKey(context));

                        AppLogger.info("SUCCESS CALLBACK DatType=%s", Store.getInstance().getState().datInfo().datType().toString());

                        datListener.onSuccess((String) runnerResponse.getResult(), keyPair);
                        reportRem(remListener, runnerResponse);
                    } catch (CryptoException e) {
                        errorListener.onError(new AgentException("failed to fetch DH key pair", e));
                        AppLogger.error("agent get DAT silent, failed to fetch DH key pair: "+e.getErrorDescription());
                    }
                } else {

                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent get DAT silent error: "+runnerResponse.getError().getErrorDescription());
                }
            }
        });

        asyncCallRunner.add(getDatCall);
        return getDatCall;

    }

    /**
     * Convenience overload that delegates with a null Activity.
     */
    public AsyncCall getDat(DatType datType, final boolean popEnabled, final DatListener datListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(datType);
        checkNotNull(datListener);

        return getDat(null, datType, popEnabled, datListener, errorListener, remListener);
    }

    @Override
    public boolean canGetEnrichedDat() {
        // True when AKA is not switched off and the app has carrier privileges, or when the
        // active-network check in androidUtils passes.
        return (!Store.getInstance().getState().akaOff() && networkUtils.checkCarrierPrivileges()) || androidUtils.getActiveTMobileNetwork(context);
    }


    @Override
    public String getCurrentDat() {
        String datToken = Store.getInstance().getState().datInfo().datToken();

        // An empty stored token is reported as null, which is what the DAT paths test for "no
        // DAT"; the stored token is assumed non-null.
        if (datToken.isEmpty()) {
            return null;
        }

        return datToken;
    }

    @Override
    public boolean isDatExpired() {
        return Store.getInstance().getState().datInfo().isExpired();
    }

    @Override
    public Date getDatExpiry() {
        return Store.getInstance().getState().datInfo().getExpiry();
    }

    @Override
    public DatType getDatType() {
            return Store.getInstance().getState().datInfo().datType();
    }

    @Override
    public PushType getPushType() {
            return Store.getInstance().getState().datInfo().pushType();
    }

    /**
     * Starts the asynchronous logout call, fetching a DAT first if needed.
     * @param successListener calls the onSuccess interface when call is success
     * @param errorListener calls the onError interface when call is failed
     * @param remListener calls the onReport interface for Rem
     * @return the logout call, or null if none was started yet.
     */
    @Override
    public AsyncCall logout(final Agent.SuccessListener successListener, final ErrorListener errorListener, final RemListener remListener) {
        // Logs out directly when the DAT passes the four-part validity check. When a fetch is
        // needed, the logout call is queued only from the DAT success callback, and a fetch
        // failure goes to errorListener. The returned value is the logoutCall field as it stands
        // when this method returns, so on the fetch path it can be null or an earlier call.
        checkNotNull(successListener);
        checkNotNull(errorListener);

        if ((Store.getInstance().getState().datInfo().status() == HasDatToken) &&
                Store.getInstance().getState().datInfo().datToken() != null &&
                !Store.getInstance().getState().datInfo().datToken().isEmpty() &&
                !Store.getInstance().getState().datInfo().isExpired()) {
            // We have a valid DAT, we can make the logout call
            AppLogger.error("logout - has dat by default");
            logoutCall = logoutCall(successListener, errorListener, remListener);
        }
        else if (!Store.getInstance().getState().datInfo().datToken().isEmpty() &&
                !Store.getInstance().getState().datInfo().isExpired()) {
            AppLogger.error("logout - no need to fetch dat");
        }
        else {
            // getDatSilent requests AKAdat whatever datType it is given, and its own success path
            // also calls reportRem with the DAT response before logout proceeds.
            AppLogger.error("logout - need to fetch dat");
            // We do not have a valid DAT, try to get one, then log out
            getDatSilent(context, NoDat, true, new DatListener() {
                @Override
                public void onSuccess(String datToken, KeyPair keyPair) {
                    AppLogger.error("logout - got dat");
                    logoutCall = logoutCall(successListener, errorListener, remListener);
                }
            }, new ErrorListener() {
                @Override
                public void onError(AgentException e) {
                    AppLogger.error("logout - failed to get dat");
                    errorListener.onError(e);
                    AppLogger.error("reportRem(): Fail to fetch DAT");

                    AppLogger.error("Logout Exception :", RunnerResponse.error(new NoDeviceAuthTokenException("logout with no DAT")).getError().getMessage());
                }
            }, new RemListener() {
                @Override
                public void onReport(String rem) {

                }
            }
            );

        }

        return logoutCall;
    }

    /**
     * Creates and queues the LogoutCall task.
     * @param successListener calls the onSuccess interface when call is success
     * @param errorListener calls the onError interface when call is failed
     * @param remListener calls the onReport interface for Rem
     * @return the queued logout call.
     */
    private AsyncCall logoutCall(final Agent.SuccessListener successListener, final ErrorListener errorListener, final RemListener remListener) {

        // Builds the logout call from configuration. The consumer calls successListener or
        // errorListener and then always calls reportRem.
        LogoutCall logoutCall = new LogoutCall(configuration);
        logoutCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse response) {
                if (response.isSuccess()) {
                    successListener.onSuccess();
                } else if (errorListener != null) {
                    errorListener.onError(response.getError());
                    AppLogger.error("agent logout error: "+response.getError().getErrorDescription());
                }
                reportRem(remListener, response);
            }
        });

        asyncCallRunner.add(logoutCall);

        return logoutCall;
    }

    public AgentServiceConnectionMode getConnectionMode() {
        // Delegates to the service connection passed to the constructor.
        return agentServiceConnection.getConnectionMode();
    }

    @Override
    public AsyncCall registerBio(Activity activity, Map<String, String> oauthParams, final TokenListener tokenListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(activity);
        checkNotNull(oauthParams);
        checkNotNull(tokenListener);
        RegisterBioCall registerBioCall = new RegisterBioCall(activity, oauthParams, tokenListener, errorListener, remListener);
        registerBioCall.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                // Despite its name, isNoProfile here is true when the call succeeded and the
                // stored auth code's status is not "203". It reads the stored auth code, not the
                // response.
                boolean isNoProfile = runnerResponse.isSuccess()
                        ? (!Store.getInstance().getState().authCode().statusCode().equals("203"))
                        : false;

                if (runnerResponse.isSuccess() && isNoProfile) {
                    AccessToken accessToken;
                    if(runnerResponse.getResult() instanceof AccessToken) {
                        accessToken = (AccessToken) runnerResponse.getResult();
                        tokenListener.onSuccess(accessToken);
                    }
                }else if(errorListener != null) {
                    if (runnerResponse.getError() != null) {
                        errorListener.onError(runnerResponse.getError());
                        AppLogger.error("agent register bio error: "+runnerResponse.getError().getErrorDescription());
                    } else if(Store.getInstance().getState().authCode().statusCode().equals("203")) {
                        // For a "203" status the browser opens on the stored redirect with msisdn
                        // and userId appended unencoded. The msisdn comes from the auth code's
                        // user input when that is present, otherwise from the login_hint entry of
                        // oauthParams.
                        if (Store.getInstance().getState().authCode().userInput() != null) {
                            String url = Store.getInstance().getState().authCode().redirectUri() + "&msisdn=" + Store.getInstance().getState().authCode().userInput().getMsisdn() + "&userId=" + Store.getInstance().getState().authCode().uuid();
                            openWebview(url);
                        }else{
                            String url = Store.getInstance().getState().authCode().redirectUri() + "&msisdn=" + oauthParams.get("login_hint") + "&userId=" + Store.getInstance().getState().authCode().uuid();
                            openWebview(url);
                        }
                        errorListener.onError(new UnSupportedUserException("Unsupported User"));
                        AppLogger.error("agent register bio unsupported user");
                    } else {
                        errorListener.onError(new AgentException("Unknown Error"));
                        AppLogger.error("agent register bio Unknown error");
                    }
                }
                // The auth-code flag is cleared and the REM is reported on every outcome,
                // including when errorListener is null.
                ActionCreator.getInstance().setIsAuthCode(false);
                reportRem(remListener, runnerResponse);

            }
        });
        asyncCallRunner.add(registerBioCall);
        return registerBioCall;
    }

    @Override
    public AsyncCall registerBioAuthCode(Activity activity, Map<String, String> oauthParams, final AuthCodeListener authCodeListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(activity);
        checkNotNull(oauthParams);
        checkNotNull(authCodeListener);

        // Raises the auth-code flag for the duration of the bio call, which sets display=app in
        // getEUIProfileAppURL; the consumer clears it before handling the result.
        ActionCreator.getInstance().setIsAuthCode(true);

        RegisterBioCall registerBioCall = new RegisterBioCall(activity, oauthParams, authCodeListener, errorListener, remListener);
        registerBioCall.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                ActionCreator.getInstance().setIsAuthCode(false);

                if(runnerResponse.isSuccess()) {
                    // The successful result is cast to AuthCode, so this path expects the bio call
                    // to return an auth code rather than an access token.
                    AuthCode authCode = (AuthCode)runnerResponse.getResult();
                    authCodeListener.onSuccess(authCode);
                }else if(errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent register bio error: "+runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);

            }
        });
        asyncCallRunner.add(registerBioCall);
        return registerBioCall;
    }

    @Override
    public AsyncCall authenticateBio(Activity activity, Map<String, String> oauthParams, final TokenListener tokenListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(activity);
        checkNotNull(oauthParams);
        checkNotNull(tokenListener);
        AuthenticateBioCall authenticateBioCall = new AuthenticateBioCall(activity, oauthParams, tokenListener, errorListener, remListener);
        authenticateBioCall.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) throws Exception {

                // Same status handling as registerBio: success counts only when the stored auth
                // code's status is not "203", and a "203" opens the redirect and reports
                // UnSupportedUserException.
                boolean isNoProfile = runnerResponse.isSuccess()
                        ? (!Store.getInstance().getState().authCode().statusCode().equals("203"))
                        : false;

                if (runnerResponse.isSuccess() && isNoProfile) {
                    AccessToken accessToken;
                    if(runnerResponse.getResult() instanceof AccessToken) {
                        accessToken = (AccessToken) runnerResponse.getResult();
                        tokenListener.onSuccess(accessToken);
                    }
                    AppLogger.verbose("token result received");
                }else if(errorListener != null) {
                    if (runnerResponse.getError() != null) {
                        errorListener.onError(runnerResponse.getError());
                        AppLogger.error("agent authenticate bio: "+runnerResponse.getError().getErrorDescription());
                    } else if (Store.getInstance().getState().authCode().statusCode().equals("203")) {
                        if (Store.getInstance().getState().authCode().userInput() != null) {
                            String url = Store.getInstance().getState().authCode().redirectUri() + "&msisdn=" + Store.getInstance().getState().authCode().userInput().getMsisdn() + "&userId=" + Store.getInstance().getState().authCode().uuid();
                            openWebview(url);
                        }else{
                            String url = Store.getInstance().getState().authCode().redirectUri() + "&msisdn=" + oauthParams.get("login_hint") + "&userId=" + Store.getInstance().getState().authCode().uuid();
                            openWebview(url);
                        }
                        errorListener.onError(new UnSupportedUserException("Unsupported User"));
                        AppLogger.error("agent authenticate bio, Unsupported User");
                    } else {
                        errorListener.onError(new AgentException("Unknown Error"));
                        AppLogger.error("agent authenticate bio, Unknown Error");
                    }
                }
                ActionCreator.getInstance().setIsAuthCode(false);
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(authenticateBioCall);
        return authenticateBioCall;
    }

    @Override
    public AsyncCall authenticateBioAuthCode(Activity activity, Map<String, String> oauthParams, final AuthCodeListener authCodeListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(activity);
        checkNotNull(oauthParams);
        checkNotNull(authCodeListener);

        // Same flag handling as registerBioAuthCode: set before queueing and cleared first in the
        // consumer.
        ActionCreator.getInstance().setIsAuthCode(true);

        AuthenticateBioCall authenticateBioCall = new AuthenticateBioCall(activity, oauthParams, authCodeListener, errorListener, remListener);
        authenticateBioCall.setConsumer(new Consumer<RunnerResponse<CodeTokenDetails>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) throws Exception {
                ActionCreator.getInstance().setIsAuthCode(false);

                if(runnerResponse.isSuccess()) {
                    AuthCode authCode = (AuthCode)runnerResponse.getResult();
                    authCodeListener.onSuccess(authCode);
                    AppLogger.debug("token result received");
                }else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent authenticate bio auth code error: "+runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(authenticateBioCall);
        return authenticateBioCall;
    }

    @Override
    public void cancelAll() {
        // Clears the runner's queue. Listeners and REM transactions of the cleared calls are not
        // touched here.
        asyncCallRunner.clear();
    }

    @Override
    public String getUserId() {
        return Store.getInstance().getState().userInfo().userId();
    }

    public String getFirstName() {
        return Store.getInstance().getState().userInfo().firstName();
    }

    @Override
    public void setNalOverride(NalOverride nalOverride) {
        ActionCreator.getInstance().setNalOverride(nalOverride);
    }

    /**
     * Created in the constructor and disposed in disconnect; it holds the REM, profile and email
     * subscriptions.
     */
    private io.reactivex.disposables.CompositeDisposable disposable;
    /**
     * Count of REM and email tasks in flight, raised by incIdle and lowered in each task's
     * doOnNext; isIdle reports zero.
     */
    private int idleCounter;
    /**
     * Single pending REM report, parked by reportRem while a DAT is being fetched and cleared once
     * sent.
     */
    private String remReport;


    /**
     * Sends the bio-changed email. Pending posts of this runnable are removed first, so several
     * posts made before it runs send once. The email is built from the stored user's transaction,
     * user and client ids, and the send is recorded as an NSE_send REM action with the task URL.
     */
    Runnable runSendEmail = new Runnable() {
        @Override
        public void run() {
            AppLogger.debug("runSendEmail: ");
            handler.removeCallbacks(this);

            UserInfo userInfo = Store.getInstance().getState().userInfo();

            // Create the IAMUser object for client and transID
            IAMUser user = new IAMUser(userInfo.transId(), userInfo.userId(), "", false, userInfo.clientId(), new HashMap<String, String>());

            // Send the email
            SendEmailTask task = new SendEmailTask(user, configuration);

            // Record to the REM
            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("NSE_send", task.getUrl(), null));

            // Paired with decIdle in doOnNext. onErrorReturn guarantees doOnNext runs on failure
            // too, so the counter returns to its prior value.
            incIdle();

            disposable.add(task.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable error) throws Exception {
                        AppLogger.error("agent send email error");
                        return RunnerResponse.error(new AgentException(error));
                    }
                })
                .doOnNext(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> response) {
                        decIdle();
                    }
            })
            .subscribe());

            // The flags are cleared right after the task is started, not after it completes, so a
            // failed send is not retried by the subscriber.
            ActionCreator.getInstance().setNeedsBioChangedEmail(false);

            ActionCreator.getInstance().setBioUpdateEmail(false);

        }
    };

    /**
     * incIdle, decIdle and isIdle all lock on this agent, so counts from the network scheduler and
     * the caller's thread do not race. For example, two REM sends with one finished leave the
     * counter at 1, and isIdle is false.
     */
    synchronized /*package*/ void incIdle() {
        idleCounter++;
    }

    public synchronized void decIdle() {
        idleCounter--;
    }

    public String getRemReport() {
        // An empty report is exposed as null, so callers see null both before any deferral and
        // after a deferred report is sent.
        return TextUtils.isEmpty(remReport) ? null : remReport;
    }

    public synchronized boolean isIdle() {
        return 0 == idleCounter;
    }

    /**
     * Sign http post request
     *
     * @param connection url connection wrapping apis for a URL.
     * @param body       the content to be signed
     * @return the signature
     */
    @Override
    public String signPostWithPop(HttpURLConnection connection, String body) throws AgentException {
        // Builds the proof-of-possession signature for a POST from the connection's request
        // headers and the body. Headers must be set before calling, because they are read from the
        // connection.
        return iamHttpUtils.buildPopForPost(getHeaders(connection), body);
    }

    /**
     * Sign http get request
     *
     * @param connection url connection wrapping apis for a URL
     * @return the signature
     */
    @Override
    public String signGetWithPop(HttpURLConnection connection) throws AgentException {
        // Builds the GET signature from the full request URL and the connection's request headers.
        return iamHttpUtils.buildPopForGet(connection.getURL().toString(), getHeaders(connection));
    }

    public HashMap<String, String> getHeaders(HttpURLConnection connection) {
        // A null connection yields an empty map. URLConnection.getRequestProperties throws
        // IllegalStateException once connected, so this must run before the request is sent.
        HashMap<String, String> map = new HashMap<>();
        if (connection == null)
            return map;

        for (Map.Entry<String, List<String>> entry : connection.getRequestProperties().entrySet()) {
            for (String value : entry.getValue()) {
                // Several values for one header are joined with ", ". For example, Accept values
                // "a" and "b" become "a, b".
                String headers = map.get(entry.getKey());
                if (headers == null)
                    map.put(entry.getKey(), value);
                else
                    map.put(entry.getKey(), headers + ", " + value);
            }
        }
        
        return map;
    }

    @Override
    @Deprecated
    public AsyncCall getSessionInstanceToken(String applicationId, String deviceId, String installationId, final SitListener sitListener, final ErrorListener errorListener, final RemListener remListener) {
        checkNotNull(applicationId);
        // Deprecated async variant that runs a SIT request through the helper library exposed by
        // the service connection; only applicationId is null-checked.
        SitCall sitCall = new SitCall(applicationId, deviceId, installationId, configuration, agentServiceConnection.getHelperLibrary());
        sitCall.setConsumer(new Consumer<RunnerResponse<SessionInstanceToken>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    sitListener.onSuccess((SessionInstanceToken)runnerResponse.getResult());
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent get session instance token error: "+runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(sitCall);
        return sitCall;
    }

    @Override
    @Deprecated
    public AsyncCall getAkaToken(final AkaTokenListener listener, final ErrorListener errorListener, final RemListener remListener) {
        AkaTokenCall akaTokenCall = new AkaTokenCall(configuration, agentServiceConnection.getHelperLibrary());
        akaTokenCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if(runnerResponse.isSuccess()){
                    listener.onSuccess((String)runnerResponse.getResult());
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent get aka token error: "+runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(akaTokenCall);
        return akaTokenCall;
    }

    @Override
    @Deprecated
    public AsyncCall managePushToken(String applicationId, String token, int feature, String senderId, String notificationType, String deviceId, final SuccessListener successListener, final ErrorListener errorListener, final RemListener remListener) {
        ManagePushTokenCall managePushTokenCall = new ManagePushTokenCall(applicationId, token, feature, senderId, notificationType, deviceId, configuration, agentServiceConnection.getHelperLibrary());
        managePushTokenCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if(runnerResponse.isSuccess()){
                    successListener.onSuccess();
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent manage push token: "+runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(managePushTokenCall);
        return managePushTokenCall;
    }

    @Override
    @Deprecated
    public AsyncCall getMsisdnData(String applicationId, final MsisdnListener msisdnListener, final ErrorListener errorListener, final RemListener remListener) {
        MsisdnCall msisdnCall = new MsisdnCall(applicationId, configuration, agentServiceConnection.getHelperLibrary());
        msisdnCall.setConsumer(new Consumer<RunnerResponse<MsisdnData>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if(runnerResponse.isSuccess()){
                    msisdnListener.onSuccess((MsisdnData)runnerResponse.getResult());
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent get MSISDN data error: "+runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(msisdnCall);
        return msisdnCall;
    }

    @Override
    public AsyncCall manageConnectivity(int enable, String urls, String bundleId, final ManageConnectivityListener connectivityListener, final ErrorListener errorListener, final RemListener remListener) {
        ManageConnectivityCall manageConnectivityCall = new ManageConnectivityCall(enable, urls,bundleId, configuration, agentServiceConnection.getHelperLibrary());
        manageConnectivityCall.setConsumer(new Consumer<RunnerResponse<ManageConnectivityResponse>>() {
            @Override
            public void accept(RunnerResponse runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    connectivityListener.onSuccess((ManageConnectivityResponse) runnerResponse.getResult());
                } else if (errorListener != null) {
                    errorListener.onError(runnerResponse.getError());
                    AppLogger.error("agent manageConnectivity error: "+runnerResponse.getError().getErrorDescription());
                }
                reportRem(remListener, runnerResponse);
            }
        });
        asyncCallRunner.add(manageConnectivityCall);
        return manageConnectivityCall;
    }

    @Override
    public SessionInstanceToken getSessionInstanceToken(String applicationId, String deviceId, String installationId) throws AgentException {
        // Synchronous variant: the helper-library call runs on the caller's thread. A
        // RemoteException from the service becomes a CommunicationException, and an error response
        // is rethrown as its own AgentException.
        try {
            SitAPIRequest sitApiRequest = new SitAPIRequest(applicationId, deviceId, installationId);
            SitAPIResponse sitApiResponse = agentServiceConnection.getHelperLibrary().requestSit(sitApiRequest);
            if (sitApiResponse.hasErrors()) {
                AppLogger.error("agent SessionInstanceToken error: "+sitApiResponse.getAgentException());
                throw sitApiResponse.getAgentException();
            }
            SessionInstanceToken sitToken = sitApiResponse.toSessionInstanceToken();
            // Only a response without errors reaches this point, so the token is marked valid
            // before it is returned.
            sitToken.setValid(true);
            return sitToken;
        } catch (RemoteException e) {
            AppLogger.error("agent SessionInstanceToken error: "+e.getMessage());
            throw new CommunicationException(e);
        }
    }

    @Override
    public String getAkaToken() throws AgentException {
        try {
            AkaAuthAPIRequest akaAuthApiRequest = new AkaAuthAPIRequest();
            // Same synchronous pattern as getSessionInstanceToken: a binder failure becomes
            // CommunicationException, and response errors are rethrown.
            AkaAuthAPIResponse akaAuthApiResponse = agentServiceConnection.getHelperLibrary().requestEapAkaToken(akaAuthApiRequest);

            if (akaAuthApiResponse.hasErrors()) {
                AppLogger.error("agent getAkaToken error: "+akaAuthApiResponse.getAgentException());
                throw akaAuthApiResponse.getAgentException();
            }
            return akaAuthApiResponse.getAkaToken();
        } catch (RemoteException e) {
            AppLogger.error("agent getAkaToken error: "+e.getMessage());
            throw new CommunicationException(e);
        }
    }

    @Override
    public boolean managePushToken(String applicationId, String token, int feature, String senderId, String notificationType, String deviceId) throws AgentException {
        try {
            // The request passes fixed extra arguments (0, null, null) besides the caller's
            // values; any unsuccessful response is thrown as its AgentException, so true is the
            // only value returned.
            ManagePushTokenAPIRequest managePushTokenApiRequest = new ManagePushTokenAPIRequest(applicationId, token, feature, senderId, notificationType, 0, null, null, deviceId);
            ManagePushTokenAPIResponse managePushTokenApiResponse = agentServiceConnection.getHelperLibrary().managePushToken(managePushTokenApiRequest);
            if (!managePushTokenApiResponse.isSuccess()) {
                AppLogger.error("agent getAkaToken error: "+managePushTokenApiResponse.getAgentException());
                throw managePushTokenApiResponse.getAgentException();
            }
            return true;
        } catch (RemoteException e) {
            AppLogger.error("agent managePushToken error: "+e.getMessage());
            throw new CommunicationException(e);
        }
    }

    @Override
    public MsisdnData getMsisdnData(String applicationId) throws AgentException {
        try {
            MsisdnDataAPIRequest msisdnDataApiRequest = new MsisdnDataAPIRequest(applicationId);
            // Same synchronous pattern: binder failures are wrapped, response errors rethrown,
            // otherwise the MsisdnData is returned.
            MsisdnDataAPIResponse msisdnDataApiResponse = agentServiceConnection.getHelperLibrary().requestMsisdnData(msisdnDataApiRequest);
            if (msisdnDataApiResponse.hasErrors()) {
                AppLogger.error("agent getMsisdnData error: "+msisdnDataApiResponse.getAgentException());
                throw msisdnDataApiResponse.getAgentException();
            }
            return msisdnDataApiResponse.getMsisdnData();
        } catch (RemoteException e) {
            AppLogger.error("agent getMsisdnData error: "+e.getMessage());
            throw new CommunicationException(e);
        }
    }

    @Override
    public ManageConnectivityResponse manageConnectivity(int enable, String urls, String bundleId) throws AgentException {
        // Runs the task's call() directly on the caller's thread instead of queueing it, and
        // throws its error when it does not succeed.
        RunnerResponse<ManageConnectivityResponse> runnerResponse =  new ManageConnectivityTask(enable,
                urls, bundleId, agentServiceConnection.getHelperLibrary()).call();
        if (!runnerResponse.isSuccess()) {
            AppLogger.error("agent ManageConnectivityResponse error: "+runnerResponse.getError().getErrorDescription());
            throw runnerResponse.getError();
        }
        return runnerResponse.getResult();
    }

    @Override
    public void setDisplayType(String displayType) {
        // A null display type is replaced with "" and logged. The IllegalArgumentException is
        // thrown and caught locally, so the caller never sees it, and "" is still dispatched
        // below.
        if (displayType == null)
        {
            try {
                displayType = "";
                AppLogger.error("agent setDisplayType error: valid display type required");
                throw new IllegalArgumentException("valid display type required");
            } catch (Exception e) {
                AppLogger.error("agent setDisplayType error: "+e.getStackTrace());
                e.printStackTrace();
            }
        }
        ActionCreator.getInstance().setDisplayType(displayType);
    }

    // No-op
    public void setCustomEnvironment(Context context, Environment environment) {
    }
}
