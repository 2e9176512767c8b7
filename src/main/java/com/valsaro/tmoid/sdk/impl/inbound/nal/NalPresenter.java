/*
 * Presenter for a login screen that drives an INalView from global Store state (nalOverride,
 * userInfo, datInfo, appToWeb, isAuthCode) and a persisted "differentTmoidLoginButtonClicked"
 * flag, deciding which header, id field, sign-up, not-me and KLMI widgets appear. Login, biometric
 * deregistration, e-mail and push-validation requests run on rxUtils' network scheduler; the ones
 * that update the view are observed on the Android main thread. Login results come back through
 * the returnApiResponse* methods, which finish the pending agent call via asyncCallRunner and
 * close the activity. Every subscription is collected in one CompositeDisposable that onDestroy
 * disposes. The flag is set by attemptNotmeLogin and cleared by onBackPressed and onDestroy.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;

import app.log2.AppLogger;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.UserNotMeCustomNal;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONObject;

public class NalPresenter {

    /**
     * Serves as the "no custom name" marker in the name comparisons and as the label passed to
     * showNotme whenever the link is hidden.
     */
    public static final String EMPTY_STRING = "";


    /**
     * Completes the agent's pending call in returnToAgent and also queues GetDatCall tasks in
     * doDatCall.
     */
    @Inject
    AsyncCallRunner asyncCallRunner;

    /**
     * Supplies the Configuration used by the login tasks and, through the configuration field, by
     * the e-mail task.
     */
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    AndroidUtils androidUtils;

    @Inject
    RxUtils rxUtils;

    /**
     * Builds the actions dispatched through ActionCreator.remAction before each network request
     * and when the screen renders.
     */
    @Inject
    RemActionFactory remActionFactory;

    /**
     * Injected, so it is only usable after the constructor's inject call; it backs Prefs,
     * APIResponse creation and string lookups.
     */
    @Inject
    Context context;

    /**
     * Holds the id passed to the most recent callLogin; each call overwrites it.
     */
    String feildmsisdn = EMPTY_STRING;
    /**
     * Assigned only in deregisterBioWithMail and read later, when the e-mail runnable runs, so the
     * e-mail task sees whatever configuration that method last stored.
     */
    private Configuration configuration;

    INalView view;

    /**
     * Collects every subscription this presenter starts, so onDestroy can cancel pending work.
     * Under RxJava 2, a disposable added after dispose() is disposed at once.
     */
    io.reactivex.disposables.CompositeDisposable disposable;

    /**
     * Stores the "differentTmoidLoginButtonClicked" flag, which outlives this presenter and so has
     * to be reset explicitly.
     */
    Prefs prefs;

    /**
     * The order of steps matters: inject must run before new Prefs(context), because context stays
     * null until injection fills it.
     */
    public NalPresenter(INalView view) {
        this.view = view;
        Injection.instance()
                .getComponent()
                .inject(this);
        disposable = new io.reactivex.disposables.CompositeDisposable();
        prefs = new Prefs(context);
    }

    /**
     * All result paths end here. The APIResponse is converted and handed to asyncCallRunner so the
     * caller waiting on the current call receives it.
     */
    public void returnToAgent(final APIResponse response) {
        asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
    }

    // Called on back press: returns a canceled APIResponse to the agent.
    public void onBackPressed() {
        // Clears the not-me mode first, so the next time the screen opens it starts in its normal
        // layout.
        prefs.store("differentTmoidLoginButtonClicked", false);
        APIResponse response = new APIResponse(context);
        // Marks the response as canceled, which lets the caller tell a back press apart from a
        // failed login.
        response.setRequestHasBeenCanceled(true);
        returnToAgent(response);
    }

    /**
     * Recomputes every widget from the override, the stored user and the persisted flag. Several
     * setters are called more than once in one pass (enableUserid up to three times), so when
     * changing a branch, reason about the last call made for each widget.
     */
    public void updateView(APIRequest request) {
        NalOverride nalOverride = ((State) Store.getInstance()
                .getState()).nalOverride();
        boolean isLoginBtnClicked = prefs.fetch("differentTmoidLoginButtonClicked", false);

        // The request's user id takes precedence. When it is null or empty, the id stored in
        // userInfo is used instead.
        String twoFactId = request.getUserId();
        if (twoFactId == null || twoFactId.isEmpty() || twoFactId.equals("")) {
            twoFactId = ((State) Store.getInstance()
                    .getState()).userInfo()
                    .userId();
        }

        // Stays false unless the custom details set isCustomNotMe; it decides whether a custom or
        // stored name labels the not-me link.
        boolean isNotMe = false;

        //Initialize headertext and name
        SpannableStringBuilder theHeaderText = new SpannableStringBuilder("");
        String name = "";

        SpannableStringBuilder headerTextNotMe = new SpannableStringBuilder("");

        // Custom details are optional, and each field replaces its default only when it is
        // non-null.
        if (nalOverride.userCustomDetails() != null) {
            if (nalOverride.userCustomDetails().headerText != null) {
                theHeaderText = nalOverride.userCustomDetails().headerText;
            }
            if (nalOverride.userCustomDetails().customName != null) {
                name = nalOverride.userCustomDetails().customName;
            }

            if (nalOverride.userCustomDetails().isCustomNotMe) {
                isNotMe = nalOverride.userCustomDetails().isCustomNotMe;
            }

            UserNotMeCustomNal userNotMeCustomNal = nalOverride.userCustomDetails().userNotMeCustomNal;
            if (userNotMeCustomNal != null) {
                headerTextNotMe = userNotMeCustomNal.headerTextNotMe;
            }

        }
        // get the user name
        String userName = ((State) Store.getInstance()
                .getState()).userInfo()
                .firstName();
        // The user counts as unavailable only when both the stored first name and the stored user
        // id are empty. A stored id with no name still counts as available.
        boolean isUserAvail = true;
        if (userName.isEmpty() && ((State) Store.getInstance()
                .getState()).userInfo()
                .userId()
                .isEmpty()) {
            isUserAvail = false;
        }

        // With showUserId on, the field is always shown and is editable only when no id is known.
        // For example, an id of "" leaves it enabled, while "abc" shows it locked.
        if (nalOverride.showUserId()) {
            if (twoFactId.isEmpty()) {
                view.enableUserid(true);
            } else {
                view.enableUserid(false);
            }
            view.showUserid(true);
        } else {
            // With showUserId off, the field is hidden and locked only when both an id and a user
            // exist; otherwise this step leaves it untouched.
            if (!twoFactId.isEmpty() && isUserAvail == true) {
                view.enableUserid(false);
                view.showUserid(false);
            }
        }

        // A returning user with a first name gets the return headers from updateHeaders. Anyone
        // else gets the generic image and header text and an unlocked id field.
        if (isUserAvail && !userName.isEmpty()) {
            updateHeaders(nalOverride, userName);
            view.setSignInReturnText();
        } else {
            view.setHeaderImage();
            view.setHeaderText(theHeaderText);
            view.enableUserid(true);
        }

        // The flag is set by attemptNotmeLogin. While it is on, the screen shows an empty,
        // editable id field, sign-up shown according to the override, no not-me link, and the
        // not-me header.
        if (isLoginBtnClicked) {
            updateTmoidButton(nalOverride);
            view.showNotme(false, EMPTY_STRING);
            view.enableUserid(true);
            view.showUserid(true);

            if (headerTextNotMe.length() >= 0) {
                view.setHeaderText(headerTextNotMe);
            }

        } else {
            // For a known user the id is prefilled and locked, and sign-up is hidden. The link
            // label is the custom name when isNotMe is set and the name is non-empty, otherwise
            // the first name when isNotMe is set, otherwise "me". With custom name "Sam": isNotMe
            // true shows "Sam", false shows "me".
            if (isUserAvail == true) {

                view.showSignup(false);

                view.setUserID(twoFactId);
                view.enableUserid(false);
                if (nalOverride.showNotMe()) {
                    if (!name.equalsIgnoreCase(EMPTY_STRING) && isNotMe) {
                        view.showNotme(true, name);
                    } else if (isNotMe) {
                        view.showNotme(true, userName);
                    } else {
                        view.showNotme(true, "me");
                    }
                } else {
                    view.showNotme(false, userName);
                }
            } else {
                // For an unknown user, sign-up follows the override and the id field is unlocked
                // only when no id was found.
                updateTmoidButton(nalOverride);
                view.showNotme(false, userName);
                if (twoFactId.isEmpty()) {
                    view.enableUserid(true);
                }
            }
        }

        // KLMI and back-button visibility are applied last, on every path through this method.
        updateKlmi(nalOverride);
        updateBackButton(nalOverride);
    }

    /**
     * Sends a push status update, then maps the result's "status" to a resource string. A
     * case-insensitive "approved" gives the approved text, and any other value gives the denied
     * text.
     */
    void startSelroVoAuth(String requestId, String status, String context) {
        view.showProgress(true);
        PushMessageTask task = new PushMessageTask(requestId, status, context);
        disposable.add(task
                .createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        AppLogger.error("Bio Push update status api error: " + throwable.getMessage());
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> runnerResponse) throws Exception {
                        // Progress is hidden before branching, so it goes away on both success and
                        // failure.
                        view.showProgress(false);
                        if (runnerResponse.isSuccess()) {
                            AppLogger.info("Bio Push update status api response: " + runnerResponse.getResult().toString());
                            // Expects a JSON body of the form {"result":{"status":...}}.
                            JSONObject mainObject = new JSONObject(runnerResponse.getResult());
                            JSONObject data = mainObject.getJSONObject("result");
                            String msg;
                            if ("approved".equalsIgnoreCase(data.getString("status"))) {
                                msg = NalPresenter.this.context.getString(com.valsaro.tmoid.helperlib.R.string.bio_push_approved);
                            } else {
                                msg = NalPresenter.this.context.getString(com.valsaro.tmoid.helperlib.R.string.bio_push_denied);
                            }
                            view.showSelroVoStatus(msg);
                        } else {
                            AppLogger.info("Bio Push update status api response: " + runnerResponse.getError().toString());
                            // On failure, the error description itself is shown as the status
                            // message.
                            view.showSelroVoStatus(runnerResponse.getError().getErrorDescription());
                        }
                    }
                }));
    }

    /**
     * Sets up the return-user header. returnHeaderText is used when default header text is off.
     * defaultReturnHeaderText is passed together with the name when it is on. The custom name
     * replaces the display name whenever it is non-empty.
     */
    void updateHeaders(NalOverride nalOverride, String userDisplayName) {
        SpannableStringBuilder theHeaderText = new SpannableStringBuilder("");
        SpannableStringBuilder theReturnHeaderText = new SpannableStringBuilder("");
        String name = "";
        if (nalOverride.userCustomDetails() != null) {
            if (nalOverride.userCustomDetails().returnHeaderText != null) {
                theHeaderText = nalOverride.userCustomDetails().returnHeaderText;
            }
            if (nalOverride.userCustomDetails().customName != null) {
                name = nalOverride.userCustomDetails().customName;
            }
            if (nalOverride.userCustomDetails().defaultReturnHeaderText != null) {
                theReturnHeaderText = nalOverride.userCustomDetails().defaultReturnHeaderText;
            }
        }

        // The default return image is shown only when the override allows it and not-me mode is
        // off; otherwise the generic header image is used.
        if (nalOverride.showDefaultReturnHeaderImage() && !prefs.fetch("differentTmoidLoginButtonClicked", false)) {
            if (name.equalsIgnoreCase(EMPTY_STRING)) {
                view.setDefaultReturnHeaderImage(userDisplayName);
            } else {
                view.setDefaultReturnHeaderImage(name);
            }
        } else {
            view.setHeaderImage();
        }
        if (nalOverride.showDefaultReturnHeaderText()) {
            if (name.equalsIgnoreCase(EMPTY_STRING)) {
                view.setDefaultReturnHeaderText(userDisplayName, theReturnHeaderText);    // If custom name not entered you will see logged in user's name
            } else {
                view.setDefaultReturnHeaderText(name, theReturnHeaderText);    // Custom name will present here
            }
        } else {
            view.setReturnHeaderText(theHeaderText);
        }
    }

    /**
     * KLMI is hidden when the override turns it off, or when the stored user is both bio enabled
     * and bio registered. Otherwise it is shown unless not-me mode is on.
     */
    void updateKlmi(NalOverride nalOverride) {
        if (nalOverride.showKLMI()) {
            UserInfo userInfo = ((State) Store.getInstance()
                    .getState()).userInfo();

            if (userInfo.isBioEnabled() && userInfo.isBioRegistered()) {
                view.showKlmi(false);
            } else {
                boolean isLoginBtnClicked = prefs.fetch("differentTmoidLoginButtonClicked", false);
                view.showKlmi(!isLoginBtnClicked);
            }
        } else {
            view.showKlmi(false);
        }
    }

    /**
     * The back button mirrors showBackButton directly.
     */
    void updateBackButton(NalOverride nalOverride) {
        if (nalOverride.showBackButton()) {
            view.showBackButton(true);
        } else {
            view.showBackButton(false);
        }
    }

    /**
     * The sign-up button mirrors showGetTmoidButton. It is shared by updateView and
     * attemptNotmeLogin.
     */
    void updateTmoidButton(NalOverride nalOverride) {
        if (nalOverride.showGetTmoidButton()) {
            view.showSignup(true);
        } else {
            view.showSignup(false);
        }
    }


    /**
     * Handles an access-token login. Success means no errors and a non-empty token. On the
     * bio-registered and non-bio paths it returns the response and closes the screen. When bio is
     * enabled and enrolled but not registered, it only shows the register dialog, and this method
     * leaves the agent call pending on that branch.
     */
    public void returnApiResponse(APIResponse response) {
        boolean isLoginFailure = response.hasErrors() || response.getToken() == null || response.getToken()
                .length() <= 0;
        if (!isLoginFailure) {
            // The success event carries the duration measured by DateUtil.
            FingerprintEventTracker.start("Login", "Access Token", true, DateUtil.getInstance()
                    .getDuration())
                    .send();
            AppLogger.info("NAL: SUCCESS: checking for BIO ...");

            UserInfo userInfo = ((State) Store.getInstance()
                    .getState()).userInfo();
            // The bio check needs three things at once: bio enabled in stored state, bio enrolled
            // on the device, and a MAIN_USER attempt. NOT_ME_USER attempts, set by
            // attemptNotmeLogin, always skip it.
            if (userInfo.isBioEnabled() && androidUtils.isBioEnrolled() && ((State) Store.getInstance()
                    .getState()).currentLoginAttempt() == LoginAttemptUser.MAIN_USER) {
                AppLogger.info("NAL: BIO ENABLED/ENROLLED");
                if (userInfo.isBioRegistered()) {
                    AppLogger.info("NAL: BIO REGISTERED: returning token from NAL");
                    returnToAgent(response);
                    view.finishActivity();
                } else {
                    // If we're here, we are NOT BIO REGISTERED
                    // start BIO REGISTER
                    view.showBioRegisterAlertDialog();
                }
            } else {
                AppLogger.info("NAL: Not BIO ENABLED/ENROLLED: returning RAS token from NAL");
                returnToAgent(response);
                view.finishActivity();
            }
        } else {
            // The code stays "Undefined" when the failure is only a missing or empty token with no
            // error attached.
            String errorCode = "Undefined";  // only needed for error case tracking
            if (response.hasErrors()) {
                errorCode = response.getAgent_exception()
                        .getErrorCode();
            }
            FingerprintEventTracker.start("Login", "Access Token", false, DateUtil.getInstance()
                    .getDuration())
                    .withError(errorCode)
                    .send();
            AppLogger.info("NAL: No token, returning FAIL from NAL");
            returnToAgent(response);
            view.finishActivity();
        } // END: HANDLE RESPONSE
    }

    /**
     * Same flow as returnApiResponse, except that success is judged by a non-empty auth code and
     * the events are tagged "Auth Code".
     */
    public void returnApiResponseAuthCode(APIResponse response) {

        boolean isLoginFailure = response.hasErrors() || response.getAuthCode() == null ||
                response.getAuthCode()
                        .length() <= 0;

        if (!isLoginFailure) {
            FingerprintEventTracker.start("Login", "Auth Code", true, DateUtil.getInstance()
                    .getDuration())
                    .send();
            AppLogger.info("NAL: SUCCESS: checking for BIO ...");

            UserInfo userInfo = ((State) Store.getInstance()
                    .getState()).userInfo();

            // Recorded before the bio branch, so the auth-code mode is set even when the register
            // dialog keeps the call open.
            ActionCreator.getInstance()
                    .setIsAuthCode(true);
            if (userInfo.isBioEnabled() && androidUtils.isBioEnrolled() && ((State) Store.getInstance()
                    .getState()).currentLoginAttempt() == LoginAttemptUser.MAIN_USER) {
                AppLogger.info("NAL: BIO ENABLED/ENROLLED");
                if (userInfo.isBioRegistered()) {
                    AppLogger.info("NAL: BIO REGISTERED: returning token from NAL");
                    returnToAgent(response);
                    view.finishActivity();
                } else {
                    // If we're here, we are NOT BIO REGISTERED
                    // start BIO REGISTER
                    view.showBioRegisterAlertDialog();
                }
            } else {
                AppLogger.info("NAL: Not BIO ENABLED/ENROLLED: returning RAS token from NAL");
                returnToAgent(response);
                view.finishActivity();
            }

        } else {
            String errorCode = "Undefined";  // only needed for error case tracking
            if (response.hasErrors()) {
                errorCode = response.getAgent_exception()
                        .getErrorCode();
            }
            FingerprintEventTracker.start("Login", "Auth Code", false, DateUtil.getInstance()
                    .getDuration())
                    .withError(errorCode)
                    .send();
            AppLogger.info("NAL: No token, returning FAIL from NAL");
            returnToAgent(response);
            view.finishActivity();
        } // END: HANDLE RESPONSE
    }

    /**
     * Auth-code result for the TorvoZa flow. There is no bio check: it tracks the outcome, sets
     * isAuthCode only on success, and always returns the response and closes the screen.
     */
    public void returnTorvoZaApiResponseAuthCode(APIResponse response) {

        boolean isLoginFailure = response.hasErrors() || response.getAuthCode() == null ||
                response.getAuthCode()
                        .length() <= 0;


        if (!isLoginFailure) {
            FingerprintEventTracker.start("Login", "Auth Code", true, DateUtil.getInstance()
                    .getDuration())
                    .send();
            AppLogger.info("NAL: SUCCESS: Callback Login ...");
            ActionCreator.getInstance()
                    .setIsAuthCode(true);
        } else {
            String errorCode = "Undefined";  // only needed for error case tracking
            if (response.hasErrors()) {
                errorCode = response.getAgent_exception()
                        .getErrorCode();
            }
            FingerprintEventTracker.start("Login", "Auth Code", false, DateUtil.getInstance()
                    .getDuration())
                    .withError(errorCode)
                    .send();
            AppLogger.info("NAL: No token, returning FAIL from NAL");
        }
        returnToAgent(response);
        view.finishActivity();
    }

    /**
     * Token result for the TorvoZa flow. Both outcomes are only tracked and logged before the
     * response is returned and the screen is closed.
     */
    public void returnTorvoZaApiResponse(APIResponse response) {
        boolean isLoginFailure = response.hasErrors() || response.getToken() == null || response.getToken()
                .length() <= 0;
        if (!isLoginFailure) {
            FingerprintEventTracker.start("Login", "Access Token", true, DateUtil.getInstance()
                    .getDuration())
                    .send();
            AppLogger.info("NAL: SUCCESS: Callback Login flow ...");
        } else {
            String errorCode = "Undefined";  // only needed for error case tracking
            if (response.hasErrors()) {
                errorCode = response.getAgent_exception()
                        .getErrorCode();
            }
            FingerprintEventTracker.start("Login", "Access Token", false, DateUtil.getInstance()
                    .getDuration())
                    .withError(errorCode)
                    .send();
            AppLogger.info("NAL: No token, Callback Login flow returning FAIL from NAL");
        }
        returnToAgent(response);
        view.finishActivity();
    }

    /**
     * Disposing cancels any in-flight requests, so their consumers no longer call the view after
     * teardown; the not-me flag is reset as well.
     */
    public void onDestroy() {
        disposable.dispose();
        prefs.store("differentTmoidLoginButtonClicked", false);
    }

    public INalView getView() {
        return view;
    }

    /**
     * Chooses one of three login routes in priority order: app-to-web uses GetAuthCodeTask, then
     * the stored isAuthCode state uses LoginAuthCodeTask, otherwise LoginTask. Each route
     * dispatches a "RAS_Send" action carrying the task URL before subscribing, and its callback
     * later reaches a returnApiResponse* method.
     */
    public void callLogin(APIRequest request, final String twoFactorid, String password) {
        feildmsisdn = twoFactorid;
        view.showProgress(true);
        // The KLMI checkbox value is stored as keep-me-logged-in before the request, and the same
        // value goes into the IAMUser.
        ActionCreator.getInstance()
                .setKeepMeLoggedIn(view.isKlmiChecked());


        IAMUser user = new IAMUser(request.getTransId(), twoFactorid, password, view.isKlmiChecked(), request.getClientId(), request.getOauthParameters());

        if (((State) Store.getInstance()
                .getState()).appToWeb()
                .isAppToWeb()) {
            // The app-to-web route builds its action with getRemActionSender, which takes no KLMI
            // argument, unlike the two other routes.
            GetAuthCodeTask task = new GetAuthCodeTask(iamAgentStateHolder.getConfiguration(), user);
            ActionCreator.getInstance()
                    .remAction(remActionFactory.getRemActionSender("RAS_Send", task.getUrl(), null));
            disposable.add(task.createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe(new NalAuthCodeCallback(this)));
        } else if (((State) Store.getInstance()
                .getState()).isAuthCode()) {

            LoginAuthCodeTask task = new LoginAuthCodeTask(user, iamAgentStateHolder.getConfiguration());
            ActionCreator.getInstance()
                    .remAction(remActionFactory.getRemActionSenderRas("RAS_Send", task.getUrl(), view.isKlmiChecked(), null));

            disposable.add(task.createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(final Throwable throwable) throws Exception {
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe(new NalLoginAuthCodeTaskCallBack(user, this)));
        } else {
            LoginTask task = new LoginTask(user, iamAgentStateHolder.getConfiguration());
            ActionCreator.getInstance()
                    .remAction(remActionFactory.getRemActionSenderRas("RAS_Send", task.getUrl(), view.isKlmiChecked(), null));

            disposable.add(task.createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(final Throwable throwable) throws Exception {
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe(new NalLoginTaskCallbackConsumer(user, this)));
        }
    }


    //------------------------- BIO STUFF --------------------------------------------------
    // is the user BIO registered but no longer BIO enrolled?
    public void checkBioRegistered(Activity activity) {
        // When the device no longer has biometrics enrolled but the stored user is still bio
        // registered, this starts a deregistration without e-mail.
        UserInfo userInfo = ((State) Store.getInstance()
                .getState()).userInfo();
        if (!androidUtils.isBioEnrolled() && userInfo.isBioRegistered()) {
            AppLogger.info("user not BIO ENROLLED but is BIO REGISTERED: de-registering ...");
            deregisterBioWithMail(activity, false);
        } // end: BIO Register check
    }

    public void checkNewUserRegister(String userid) {

        // Asks the view to deregister only when both ids are non-empty, they differ, and the
        // stored user is bio registered. For example, stored "a", entered "b" and registered leads
        // to startBioDeRegister, while entered "" does nothing.
        String oldUserId = ((State) Store.getInstance()
                .getState()).userInfo()
                .userId();
        if (!userid.isEmpty() && !oldUserId.isEmpty() && !userid.toString()
                .equals(oldUserId.toString()) && ((State) Store.getInstance()
                .getState()).userInfo()
                .isBioRegistered()) {
            view.startBioDeRegister();
        }
    }


    /**
     * Requires a DAT token with status HasDatToken that is not expired; otherwise it logs and
     * returns with no request at all. With sendEmail set, the e-mail is sent only after the
     * deregistration succeeds. Without it, the deregistration runs and its result is only logged
     * on error.
     */
    public void deregisterBioWithMail(final Activity activity, final boolean sendEmail) {
        // Stored in the field, not a local variable, because the e-mail runnable reads
        // configuration when it runs.
        configuration = iamAgentStateHolder.getConfiguration();
        UserInfo userInfo = ((State) Store.getInstance()
                .getState()).userInfo();
        // Rebuilds the user from stored info, with an empty password, KLMI false and empty OAuth
        // parameters.
        final IAMUser iamUser = new IAMUser(userInfo.transId(), userInfo.userId(), "", false, userInfo.clientId(), new HashMap<>());

        // if we can't get a Bio DAT token here, we can't do either BAS de-register or email update, so just return
        if (((State) Store.getInstance()
                .getState()).datInfo()
                .status() != DatInfo.Status.HasDatToken || ((State) Store.getInstance()
                .getState()).datInfo()
                .isExpired()) {
            AppLogger.warn("Dat token not available or expired, can't send email");
            return;
        }

        if (sendEmail) {
            final Runnable emailTask = createEmailRunnable(iamUser);
            disposable.add(new BasDeregisterTask(activity).createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe(new Consumer<RunnerResponse<String>>() {
                        @Override
                        public void accept(RunnerResponse runnerResponse) {
                            if (runnerResponse.isSuccess()) {
                                // The e-mail goes out only after a successful deregistration; a
                                // failure just logs the stored user id.
                                emailTask.run();
                            } else {
                                AppLogger.warn("Could not   De-register Bio User with userId %s", userInfo.userId());
                            }
                        }
                    }));
        } else {
            // no email needed: just run the BAS de-register request
            disposable.add(new BasDeregisterTask(activity).createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                            AppLogger.warn("Could not De-register Bio User: " + throwable.getMessage());
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe());
        }
    }

    /**
     * Creates a runnable that sends the NSE e-mail for the given user.
     *
     * @return the runnable
     */
    private Runnable createEmailRunnable(final IAMUser iamUser) {
        // The request is deferred inside a Runnable so that it can run after the deregistration
        // succeeds. It has no observeOn because it never touches the view; its outcome is only
        // logged.
        return new Runnable() {
            @Override
            public void run() {
                AppLogger.info("runSendEmail: ");

                final SendEmailTask task = new SendEmailTask(iamUser, configuration);

                // The "NSE_send" action is dispatched before the request starts, carrying the
                // e-mail task URL.
                ActionCreator.getInstance()
                        .remAction(remActionFactory.getRemActionSender("NSE_send", task.getUrl(), null));

                disposable.add(task.createRunnerResponseObservable()
                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                            @Override
                            public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                                AppLogger.error("Send Email api error: " + throwable.getMessage());
                                return RunnerResponse.error(new AgentException(throwable));
                            }
                        })
                        .doOnNext(new Consumer<RunnerResponse<String>>() {
                            @Override
                            public void accept(final RunnerResponse<String> runnerResponse) {
                                AppLogger.info("Sent Email to registered Bio User with userID %s", iamUser.getUserId());

                            }
                        })
                        .subscribe());
            }
        };
    }
    //----------------------END: BIO STUFF -------------------------------------------------

    public void remNalRendered() {
        // Dispatches the "NAL_Render" action with no extra data.
        ActionCreator.getInstance()
                .remAction(remActionFactory.getRemAction("NAL_Render", null));
    }

    /**
     * Called when the different T-Mobile ID login button is clicked.
     */
    public void attemptNotmeLogin() {
        // Switches the screen into not-me mode: it hides the link and KLMI, applies the not-me
        // header and the generic image, and records a NOT_ME_USER attempt so the login results
        // skip the bio check. It also persists the flag that updateView, updateHeaders and
        // updateKlmi read later.
        NalOverride nalOverride = ((State) Store.getInstance()
                .getState()).nalOverride();

        // Falls back to an empty header when there are no custom details or no not-me details.
        SpannableStringBuilder theHeaderText = new SpannableStringBuilder("");

        if (nalOverride.userCustomDetails() != null) {
            UserNotMeCustomNal userNotMeCustomNal = nalOverride.userCustomDetails().userNotMeCustomNal;
            if (userNotMeCustomNal != null) {
                theHeaderText = userNotMeCustomNal.headerTextNotMe;
            }
        }
        view.showNotme(false, EMPTY_STRING);
        view.showKlmi(false);
        updateTmoidButton(nalOverride);
        view.setHeaderText(theHeaderText);
        view.setHeaderImage();
        ActionCreator.getInstance()
                .currentUserLoginAttempt(LoginAttemptUser.NOT_ME_USER);
        prefs.store("differentTmoidLoginButtonClicked", true);
    }

    /**
     * Extracts "requestId" from the deep link and validates it. A "not_received" status follows
     * the order array, and any other status is shown as-is. With order {"bio","pin"} and bio not
     * usable, the web flow starts; with {"bio"} alone, the screen closes.
     */
    public void callRequestTask(final String deepLinkUrl, final String[] order) {
        AppLogger.info("Validating Bio push request");
        view.showProgress(true);
        String requestId = Util.getRequestIdValue(deepLinkUrl, "requestId");
        RequestIdTask task = new RequestIdTask(requestId);
        disposable.add(task
                .createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        AppLogger.error("Bio Push validation api error: " + throwable.toString());
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> runnerResponse) throws Exception {
                        view.showProgress(false);
                        if (runnerResponse.isSuccess()) {
                            AppLogger.info("Bio Push validation api response: " + runnerResponse.getResult().toString());
                            JSONObject mainObject = new JSONObject(runnerResponse.getResult());
                            JSONObject data = mainObject.getJSONObject("result");
                            String status = data.getString("status");
                            // When the status is "not_received" but order is null or empty, or
                            // order[0] is neither "bio" nor "pin", nothing happens beyond hiding
                            // progress.
                            if (status.equalsIgnoreCase("not_received") && order != null && order.length > 0) {
                                if (order[0].equalsIgnoreCase("bio")) {
                                    // Biometric validation needs bio enabled, bio registered and
                                    // device enrollment all at once; missing any one of them falls
                                    // through to the pin check.
                                    if (((State) Store.getInstance()
                                            .getState()).userInfo()
                                            .isBioEnabled() && ((State) Store.getInstance()
                                            .getState()).userInfo()
                                            .isBioRegistered() && androidUtils.isBioEnrolled()) {
                                        //validate the push request with biometrics
                                        view.validateBioAuthentication();
                                    } else {
                                        if (order.length > 1 && order[1].equalsIgnoreCase("pin")) {
                                            //start web flow for push authentication
                                            view.startSelroVoWeb(deepLinkUrl);
                                        } else {
                                            //no fallback available: finish activity
                                            view.finishActivity();
                                        }
                                    }
                                } else if (order[0].equalsIgnoreCase("pin")) {
                                    //start web flow for push authentication
                                    view.startSelroVoWeb(deepLinkUrl);
                                }
                            } else {
                                //show status message
                                view.showSelroVoStatus(status);
                                AppLogger.info("request is already " + status);
                            }
                        } else {
                            // On failure, the error description is both shown and logged.
                            view.showSelroVoStatus(runnerResponse.getError()
                                    .getErrorDescription());
                            AppLogger.error(runnerResponse.getError()
                                    .getErrorDescription());
                        }
                    }
                }));
    }

    /**
     * Fetches a DAT through asyncCallRunner first and runs callRequestTask only on success. The
     * consumer must be set before add, since the runner delivers the result to it. On failure it
     * shows the error code rather than the description.
     */
    public void doDatCall(final GetDatCall task, final String deepLinkUrl, final String[] order) {
        AppLogger.info("Get dat in Bio push flow");
        view.showProgress(true);
        task.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse<String> runnerResponse) {
                if (runnerResponse.isSuccess()) {
                    AppLogger.info("Get dat in Bio push flow response" + runnerResponse.getResult().toString());
                    // Progress is left on here, because callRequestTask shows it again and hides
                    // it when validation completes.
                    callRequestTask(deepLinkUrl, order);
                } else {
                    AppLogger.info("Get dat in Bio push flow response" + runnerResponse.getError().toString());
                    RunnerResponse.error(runnerResponse.getError());
                    view.showProgress(false);
                    //update view message.
                    view.showSelroVoStatus(runnerResponse.getError().getErrorCode());
                }
            }
        });
        asyncCallRunner.add(task);
    }
}
