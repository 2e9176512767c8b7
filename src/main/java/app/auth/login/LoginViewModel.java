/*
 * Drives the sign-in screen. It validates credentials, runs password, biometric and
 * fingerprint-registration logins as RxJava chains, and reports each outcome by handing values to
 * its public observable fields, which the screen reads. Every login chain first takes one DAT
 * response from the repository and turns a failed response into an error. It then feeds the DAT
 * token into an AuthManager or mapper call and routes the response or error to those fields. One
 * CompositeDisposable owns this work and is disposed by onCleared, so no login method may be
 * called after it.
 */
package app.auth.login;

import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.analytics.events.EventData;
import app.auth.model.ConsentDetails;
import app.auth.model.ConsentSettings;
import app.auth.model.MessageText;
import app.auth.model2.UserInfo;
import app.auth.sim.ElapsedTimer;
import app.auth.sim.SdkUtil;
import app.error.mapper.ExceptionMapper;
import app.helpers.Helpers;
import app.network2.NetworkMonitor;
import app.nal.ui.ResourceIds;
import app.ras.auth.AuthManager;
import app.rem.transaction.RemReportManager;
import app.session.biometric.BiometricAuthEvent;
import auth.feature.AccessTokenResponse;
import auth.feature.AppConfig;
import auth.feature.AuthFeature;
import auth.feature.RasAuthcodeResponse;
import com.valsaro.exceptionhandlersdk.exception.custom.DatTokenMisMatchException;
import com.valsaro.exceptionhandlersdk.exception.service.TorvoZaException;
import com.valsaro.nalactivitysdk.NALActivity;
import com.valsaro.nalactivitysdk.controller.workers.DeRegisterWorker;
import dat.change.model.DatResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.internal.util.EmptyComponent;

/**
 * Collaborators are held as interface types, but each path casts them: loginModel to AuthSession,
 * repository to BasAuthClientWrapper and view to NALActivity. Other implementations fail with a
 * ClassCastException when those paths run.
 */
public class LoginViewModel extends s2.s.a0 {
    /**
     * Counts DAT-token-mismatch retries for the password logins; 0 means a retry is still allowed.
     * It is set back to 0 on every success and on every error except a first mismatch.
     */
    public int retryCount = 0;
    public Context context;
    /**
     * Holds every subscription started here except the one in initialize; onCleared disposes it
     * and sets it to null.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public AuthContext loginModel;
    public AuthCallbacks repository;
    public AuthMarker view;

    /**
     * Login error text lands here: server response messages, the no-network notice and the
     * credential-validation text.
     */
    public s2.s.r<String> errorMessage = new s2.s.r<>();
    public s2.s.r<Boolean> loginSuccess = new s2.s.r<>();
    public s2.s.r<RasAuthcodeResponse> authCodeResult = new s2.s.r<>();
    public s2.s.r<RasAuthcodeResponse> accessTokenResult = new s2.s.r<>();
    public s2.s.r<AccessTokenResponse> accessTokenData = new s2.s.r<>();
    public s2.s.r<AccessTokenResponse> authCodeData = new s2.s.r<>();

    /**
     * setLoading writes here, so this field carries the loading state: true while a request runs,
     * false once it completes or fails.
     */
    public s2.s.r<Boolean> noNetwork = new s2.s.r<>();
    /**
     * Receives the response detail text when a 200 response carries one, in place of the token or
     * auth-code result.
     */
    public s2.s.r<String> responseData = new s2.s.r<>();
    public s2.s.r<String> sessionMessage = new s2.s.r<>();
    public s2.s.r<String> passwordHint = new s2.s.r<>();
    public s2.s.r<String> usernameHint = new s2.s.r<>();
    /**
     * Set to TRUE to ask for the fallback when the access-token login ends with a 404 to 500
     * status, a second DAT mismatch, a TorvoZaException, or a "sign_up" or responseDataJSON error;
     * showAuthFallback plays the same role for the auth-code login.
     */
    public s2.s.r<Boolean> showFallback = new s2.s.r<>();
    public s2.s.r<Boolean> showAuthFallback = new s2.s.r<>();
    /**
     * Receives any login error that none of the fallback rules match.
     */
    public s2.s.r<Throwable> errorEvent = new s2.s.r<>();
    public boolean bioInProgress = false;

    /**
     * Starts with loading off and subscribes, on the main thread, to the AuthSession's
     * resultSubject; that subscription lives in disposables, so it ends with onCleared.
     */
    public LoginViewModel(Context context, AuthContext loginModel, AuthCallbacks repository, AuthMarker view) {
        this.context = context;
        this.loginModel = loginModel;
        this.repository = repository;
        this.view = view;

        disposables = new io.reactivex.disposables.CompositeDisposable();
        setLoading(false);

        disposables.add(((AuthSession) this.loginModel).resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new NoOpResultConsumer(this)));
    }

    @Override
    public void onCleared() {
        // The null check makes a second onCleared do nothing; after this, disposables is null, so
        // every method that adds to it must not run again.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
            disposables = null;
        }
    }

    /**
     * Password login that returns an access token. It takes the first DAT response, turns an
     * unsuccessful one into its asdkException, logs it, starts the SDK and calls loginRas with the
     * DAT token. Then, on the main thread, it records analytics and routes the response to one of
     * the observable fields. Errors get one retry for a DAT mismatch; otherwise they pick between
     * the fallback and errorEvent.
     */
    public final void loginWithAccessToken(String username, String password, Map<String, String> customHeaders) {
        // take(1) uses only the first DAT response the repository emits, so a later emission
        // cannot start a second login from the same call.
        disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                DatResponse datResponse = (DatResponse) obj;
                // A failed DAT response becomes an error carrying its asdkException. That error
                // skips the login request and goes straight to the error consumer below, where a
                // DatTokenMisMatchException triggers the retry.
                return datResponse.isSuccess() ? new ObservableJust<>(datResponse) : io.reactivex.Observable.error(datResponse.asdkException);
            }
        }, false, Integer.MAX_VALUE).doOnNext(new Consumer() {
            @Override
            public void accept(Object obj) {
                // The token itself never reaches the log; only this fixed text does.
                String logMessage = "AccessToken -> get dat: [redacted]";
                timber.log.Timber.v(logMessage, new Object[0]);
            }
        })
        .doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                String logMessage = Helpers.appendThrowableMessage((Throwable) obj, Helpers.newBuilder("AccessToken -> get dat error: "));
                timber.log.Timber.v(logMessage, new Object[0]);
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                DatResponse datResponse = (DatResponse) obj;
                // Each run of this step sends its own attempt event, so a mismatch retry that gets
                // this far sends a second one.
                SdkUtil.newLoginAttemptEvent("Login", "Access Token").send();

                AuthSession session = (AuthSession) LoginViewModel.this.loginModel;
                // Records the typed username on the shared session config before the request
                // starts.
                session.config.userId = username;
                // the event collector sends with the device token that signs in
                ConnectionSdk.initializeSdk(session.context.getApplicationContext(), null, datResponse.datToken);
                // The same DAT token goes both to the SDK initialisation above and to loginRas;
                // the side-effect consumers attached here share this session object.
                io.reactivex.Observable<AccessTokenResponse> request = AuthManager.getInstance().loginRas(session.context, customHeaders, username, password, datResponse.datToken);
                return request.doOnNext(new AccessTokenSuccessConsumer(session)).doOnError(new AccessTokenErrorLogger2(session));
            }
        }, false, Integer.MAX_VALUE).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public void run() {
                LoginViewModel.this.setLoading(false);
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                // Analytics come first and UI routing second. The three-way branch below only
                // picks which login event to send; the response is routed separately afterwards.
                AccessTokenResponse response = (AccessTokenResponse) obj;
                LoginViewModel.this.retryCount = 0;
                // Session state 303 sends a failure-marked deferred event with a fixed detail. A
                // missing token sends one whose detail is "code=<code>\nmsg=<message or empty>".
                // Only a present token records success.
                if (response.sessionInfo != null && response.sessionInfo.sessionState == 303) {
                    EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Access Token", false);
                    event.detail = "Acme User Login";
                    event.send();
                } else if (response.accessToken == null) {
                    String message = response.responseMessage;
                    String shownMessage = message != null && !message.isEmpty() ? response.responseMessage : "";
                    EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Access Token", false);
                    event.detail = Helpers.newBuilder("code=").append(response.responseCode).append("\nmsg=").append(shownMessage).toString();
                    event.send();
                } else {
                    Helpers.executeWithFlag("Login", "Access Token", true);
                }
                // A non-empty response message wins over the status code: it is shown as an error
                // even on a 200.
                String message = response.responseMessage;
                if (message != null && !message.isEmpty()) {
                    LoginViewModel.this.setLoading(false);
                    LoginViewModel.this.errorMessage.j(response.responseMessage);
                } else {
                    String data = response.responseDetail;
                    int statusCode = response.responseCode;
                    // Routing by status works as follows. A 200 with detail text goes to
                    // responseData, and a 200 without it goes to accessTokenData. 404 through 500
                    // ask for the fallback; 403 is excluded because the test is > 403. Any other
                    // code, such as 401 or 302, sets no field here and leaves doOnComplete to end
                    // loading.
                    if (statusCode == 200) {
                        if (data != null && !data.isEmpty()) {
                            LoginViewModel.this.responseData.j(response.responseDetail);
                        } else {
                            LoginViewModel.this.accessTokenData.j(response);
                        }
                    } else if (statusCode > 403 && statusCode <= 500) {
                        LoginViewModel.this.setLoading(false);
                        LoginViewModel.this.showFallback.j(Boolean.TRUE);
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                // Errors are checked in order: DAT mismatch, then an ordinary error, then a
                // message equal to "sign_up" or containing "responseDataJSON" in any case, which
                // asks for the fallback.
                Throwable error = (Throwable) obj;
                Boolean fallback = Boolean.TRUE;
                String message = error.getMessage();
                if (error instanceof DatTokenMisMatchException) {
                    LoginViewModel viewModel = LoginViewModel.this;
                    // A DAT token mismatch gets exactly one retry. The stored token is reset and
                    // the whole login runs again. retryCount is raised after the rerun is
                    // subscribed. A second mismatch shows the fallback; it, like any other error,
                    // sets the count back to 0, so the next login may retry again.
                    if (viewModel.retryCount == 0) {
                        SdkUtil.resetDatToken(viewModel.context);
                        LoginViewModel.this.loginWithAccessToken(username, password, customHeaders);
                        LoginViewModel.this.retryCount++;
                    } else {
                        viewModel.showFallback.j(fallback);
                        LoginViewModel.this.retryCount = 0;
                    }
                } else if (!"sign_up".equals(message)
                        && (message == null || !message.toUpperCase().contains("responseDataJSON".toUpperCase()))) {
                    // Ordinary errors land here, including any with a null message, since only a
                    // non-null message can match the checks above. For example, "Bad
                    // responseDataJson body" upper-cases to contain RESPONSEDATAJSON and goes to
                    // the last branch instead.
                    LoginViewModel.this.retryCount = 0;
                    // Among ordinary errors only TorvoZaException asks for the fallback;
                    // everything else is passed whole to errorEvent.
                    if (error instanceof TorvoZaException) {
                        LoginViewModel.this.showFallback.j(fallback);
                    } else {
                        LoginViewModel.this.errorEvent.j(error);
                    }
                } else {
                    LoginViewModel.this.retryCount = 0;
                    LoginViewModel.this.showFallback.j(fallback);
                }
                // After a first mismatch retryCount is 1 here, so loading stays on while the rerun
                // is in flight; every other path has reset the count to 0 and turns loading off.
                LoginViewModel viewModel = LoginViewModel.this;
                if (viewModel.retryCount == 0) {
                    viewModel.setLoading(false);
                }
                // Every error, retried or not, sends one failure outcome event whose detail comes
                // from ExceptionMapper.
                EventData.EventDataBuilder event = Helpers.newLoginOutcomeEvent("Login", "Access Token", false, System.currentTimeMillis());
                event.detail = ExceptionMapper.getInstance().describe(error);
                event.send();
            }
        }));
    }

    /**
     * Runs the same chain as loginWithAccessToken for the auth-code flow, with these differences:
     * it calls loginSso instead of loginRas, does not initialise ConnectionSdk, writes
     * authCodeResult instead of accessTokenData and asks for showAuthFallback instead of
     * showFallback. The DAT-mismatch retry, status routing and error rules are the same.
     */
    public final void loginWithAuthCode(String username, String password, Map<String, String> customHeaders) {
        disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                DatResponse datResponse = (DatResponse) obj;
                return datResponse.isSuccess() ? new ObservableJust<>(datResponse) : io.reactivex.Observable.error(datResponse.asdkException);
            }
        }, false, Integer.MAX_VALUE).doOnNext(new Consumer() {
            @Override
            public void accept(Object obj) {
                String logMessage = "AuthCode: authCode -> get dat: [redacted]";
                timber.log.Timber.v(logMessage, new Object[0]);
            }
        })
                .doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                String logMessage = Helpers.appendThrowableMessage((Throwable) obj, Helpers.newBuilder("AuthCode: authCode -> get dat error: "));
                timber.log.Timber.v(logMessage, new Object[0]);
            }
        })
        .flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                DatResponse datResponse = (DatResponse) obj;
                SdkUtil.newLoginAttemptEvent("Login", "Auth Code").send();

                AuthSession session = (AuthSession) LoginViewModel.this.loginModel;
                session.config.userId = username;
                io.reactivex.Observable<RasAuthcodeResponse> request = AuthManager.getInstance().loginSso(session.context, customHeaders, username, password, datResponse.datToken);
                return request
                        .doOnNext(new AuthCodeLoginConsumer(session))
                        .doOnError(new LoginAuthCodeErrorLogger(session));
            }
        }, false, Integer.MAX_VALUE).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
            @Override
            public void run() {
                LoginViewModel.this.setLoading(false);
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                RasAuthcodeResponse response = (RasAuthcodeResponse) obj;
                LoginViewModel.this.retryCount = 0;
                // Analytics work as in loginWithAccessToken, except that success is judged by
                // authCode rather than an access token.
                if (response.sessionInfo != null && response.sessionInfo.sessionState == 303) {
                    EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Auth Code", false);
                    event.detail = "Acme User Login";
                    event.send();
                } else if (response.authCode == null) {
                    String message = response.responseMessage;
                    String shownMessage = message != null && !message.isEmpty() ? response.responseMessage : "";
                    EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Auth Code", false);
                    event.detail = Helpers.newBuilder("code=").append(response.responseCode).append("\nmsg=").append(shownMessage).toString();
                    event.send();
                } else {
                    Helpers.executeWithFlag("Login", "Auth Code", true);
                }
                String message = response.responseMessage;
                if (message != null && !message.isEmpty()) {
                    LoginViewModel.this.setLoading(false);
                    LoginViewModel.this.errorMessage.j(response.responseMessage);
                } else {
                    int statusCode = response.responseCode;
                    if (statusCode == 200) {
                        String data = response.responseDetail;
                        if (data != null && !data.isEmpty()) {
                            LoginViewModel.this.responseData.j(response.responseDetail);
                        } else {
                            LoginViewModel.this.authCodeResult.j(response);
                        }
                    } else if (statusCode > 403 && statusCode <= 500) {
                        LoginViewModel.this.setLoading(false);
                        LoginViewModel.this.showAuthFallback.j(Boolean.TRUE);
                    }
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable error = (Throwable) obj;
                Boolean fallback = Boolean.TRUE;
                String message = error.getMessage();
                // The one-retry rule applies here too, and both flows share the same retryCount
                // field.
                if (error instanceof DatTokenMisMatchException) {
                    LoginViewModel viewModel = LoginViewModel.this;
                    if (viewModel.retryCount == 0) {
                        SdkUtil.resetDatToken(viewModel.context);
                        LoginViewModel.this.loginWithAuthCode(username, password, customHeaders);
                        LoginViewModel.this.retryCount++;
                    } else {
                        viewModel.showAuthFallback.j(fallback);
                        LoginViewModel.this.retryCount = 0;
                    }
                } else if (!"sign_up".equals(message)
                        && (message == null || !message.toUpperCase().contains("responseDataJSON".toUpperCase()))) {
                    LoginViewModel.this.retryCount = 0;
                    if (error instanceof TorvoZaException) {
                        LoginViewModel.this.showAuthFallback.j(fallback);
                    } else {
                        LoginViewModel.this.errorEvent.j(error);
                    }
                } else {
                    LoginViewModel.this.retryCount = 0;
                    LoginViewModel.this.showAuthFallback.j(fallback);
                }
                LoginViewModel viewModel = LoginViewModel.this;
                if (viewModel.retryCount == 0) {
                    viewModel.setLoading(false);
                }
                EventData.EventDataBuilder event = Helpers.newLoginOutcomeEvent("Login", "Auth Code", false, System.currentTimeMillis());
                event.detail = ExceptionMapper.getInstance().describe(error);
                event.send();
            }
        }));
    }

    /**
     * Biometric login for either flow. Headers are stored globally only when a non-empty map is
     * given, so a null or empty map keeps whatever an earlier call stored. Each branch sends an
     * attempt event, starts the shared elapsed timer, turns loading on and runs one DAT-first
     * chain built from mapper and consumer objects that receive this view model. isSticky reaches
     * only the access-token handlers.
     */
    public void startBioAuthentication(boolean isAuthCode, boolean isSticky, Map<String, String> customHeaders) {
            if (customHeaders != null && !customHeaders.isEmpty()) {
                AppConfig.INSTANCE.customHeaders = customHeaders;
            }

            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            logger.d("flags: isAuthCode: " + isAuthCode, new Object[0]);

            logger.d("flags: isFromPush: " + isSticky);

            if (isAuthCode) {
                SdkUtil.newLoginAttemptEvent("Fingerprint_Authentication", "Auth Code").send();

                logger.d("start bioAuthentication authCode: ");

                ElapsedTimer.startTimeMillis = System.currentTimeMillis();
                setLoading(true);

                disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L)
                        .flatMap(new AuthResultMapper(this), false, Integer.MAX_VALUE).doOnNext(AuthCodeLogger.INSTANCE)
                        .doOnError(new AuthCodeDataErrorConsumer(this))
                        .flatMap(new BasAuthCodeMapper(this), false, Integer.MAX_VALUE).doOnNext(new AuthCodeLogger2(this))
                        .doOnError(new AuthCodeErrorLogger2(this))
                        .doOnComplete(new AuthCodeCompleteAction(this))
                        .subscribe(new AuthCodeResponseHandler(this), new AuthCodeErrorHandler(this)));
                // Returning here keeps the access-token chain below from also starting.
                return;
            }
            SdkUtil.newLoginAttemptEvent("Fingerprint_Authentication", "Access Token").send();
            logger.d("start bioAuthentication accessToken: ");

            ElapsedTimer.startTimeMillis = System.currentTimeMillis();
            setLoading(true);
            disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L)
                    .flatMap(new BioAuthResultMapper(this), false, Integer.MAX_VALUE)
                    .doOnNext(new AccessTokenDataLogger(this))
                    .doOnError(new AccessTokenDataErrorConsumer(this))
                    .flatMap(new FetchTokenMapper(this), false, Integer.MAX_VALUE).doOnNext(new AccessTokenLogger2(this))
                    .doOnError(new AccessTokenErrorLogger3(this))
                    .doOnComplete(new HideProgressLogAction(this))
                    .subscribe(new BasAuthTokenConsumer(this, isSticky), new AccessTokenErrorConsumer(this, isSticky)));
    }

    /**
     * Hands device de-registration to DeRegisterWorker through WorkManager. The collaborators and
     * device info go into the worker's static fields before enqueueing, because WorkManager
     * constructs the worker itself. The input Data holds SEND_EMAIL and EMAIL_TEMPLATE_ID; the
     * template id is the event's enum name, or "" when the event is null.
     */
    public void deRegister(UserInfo deviceInfo, boolean email, BiometricAuthEvent biometricAuthEvent, Map<String, String> customHeaders) {
        // Unlike startBioAuthentication, this stores the map unconditionally, so a null argument
        // replaces earlier headers with null.
        AppConfig.INSTANCE.customHeaders = customHeaders;

        DeRegisterWorker.bioService = this.loginModel;
        DeRegisterWorker.sessionProvider = this.repository;
        DeRegisterWorker.deviceInfo = deviceInfo;

        HashMap hashMap = new HashMap();
        hashMap.put("SEND_EMAIL", Boolean.valueOf(email));
        Data build = Helpers.putPairAndCreate(hashMap, "EMAIL_TEMPLATE_ID", biometricAuthEvent != null ? biometricAuthEvent.name() : "", hashMap).a;
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DeRegisterWorker.class);
        builder.setInputData(build);
        OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
        // The work is unique under the name deRegisterWork with REPLACE: a pending or running
        // request of that name is cancelled and this one takes its place.
        WorkManagerImpl.getInstance(this.context).enqueueUniqueWork("deRegisterWork", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Registers a fingerprint for the auth-code or access-token flow. It stores headers, turns
     * loading on, sends a registration attempt event, starts the elapsed timer and runs one
     * DAT-first chain whose mapper receives the device info. subscribeOn(io) starts the repository
     * work off the main thread, and observeOn moves results back before the handlers run.
     */
    public void registerFingerprint(UserInfo deviceInfo, boolean isAuthCode, Map<String, String> customHeaders) {
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        setLoading(true);

        if (isAuthCode) {
            AppConfig.INSTANCE.customHeaders = customHeaders;
            setLoading(true);

            SdkUtil.newLoginAttemptEvent("Fingerprint_Registration", "Auth Code").send();
            ElapsedTimer.startTimeMillis = System.currentTimeMillis();
            disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L).flatMap(new AuthCodeLoginMapper(this, deviceInfo), false, Integer.MAX_VALUE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new HideProgressRetryTask(this)).subscribe(new FingerprintRegistrationHandler(this), new FingerprintRegistrationErrorConsumer(this)));
            return;
        }
        AppConfig.INSTANCE.customHeaders = customHeaders;
        setLoading(true);

        SdkUtil.newLoginAttemptEvent("Fingerprint_Registration", "Access Token").send();
        ElapsedTimer.startTimeMillis = System.currentTimeMillis();

        disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L).
                flatMap(new BiometricLoginFunction(this, deviceInfo), false, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new DismissLoaderAction(this))
                .subscribe(new FingerprintRegistrationSuccessConsumer(this), new RegistrationErrorConsumer(this)));
    }

    /**
     * Runs a one-time availability fetch through LoginAvailabilityMapper, guarded by
     * AppConfig.isTestMode. The flag is set right after the first start, so later calls do nothing
     * while the singleton keeps it. Elements are discarded, and the subscription is not added to
     * disposables, so onCleared does not cancel it.
     */
    public void initialize(Context context) {
        AppConfig nALConfig = AppConfig.INSTANCE;

        if (!nALConfig.isTestMode) {
            ((BasAuthClientWrapper) repository).getAccessObservable().take(1L).flatMap(new LoginAvailabilityMapper(context), false, Integer.MAX_VALUE).ignoreElements().subscribeWith(EmptyComponent.INSTANCE);
            nALConfig.isTestMode = true;
        }
    }

    /**
     * Login started through mapper objects. The network check comes first, so with no network only
     * the network notice is shown and credentials are never checked; submitLogin validates first
     * instead.
     */
    public void login(boolean isAuthCode, String username, String password, Map<String, String> customHeaders) {
        if (!hasNetwork()) {
            return;
        }

        // Validation runs with showAlertDialog false, which still posts the error text for a bad
        // username or password.
        if (validateCredentials(username, password, false)) {
            if (isAuthCode) {
                setLoading(true);
                disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L)
                        .flatMap(new BioAccessTokenLoginMapper(this, username, isAuthCode, customHeaders), false, Integer.MAX_VALUE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new ResetProgressAction(this))
                        .subscribe(new AuthCodeResultConsumer(this), new UserClosedUiConsumer(this)));
            } else {
                setLoading(true);
                disposables.add(((BasAuthClientWrapper) repository).getAccessObservable().take(1L)
                        .flatMap(new AccessTokenLoginMapper(this, username, isAuthCode, customHeaders), false, Integer.MAX_VALUE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new HideProgressAction(this))
                        .subscribe(new ResultForwarder(this), new LoginErrorConsumer(this)));
            }
        }
    }

    /**
     * Posts the no-network notice to errorMessage as a side effect whenever it returns false.
     */
    public final boolean hasNetwork() {
        if (!NetworkMonitor.getInstance(context).isNetworkAvailable()) {
            errorMessage.j(context.getString(ResourceIds.no_network_notice));
            return false;
        }
        return true;
    }

    /**
     * Needs at least five characters: "abcd" fails and "abcde" passes. null fails without a
     * NullPointerException.
     */
    public final boolean isValidPassword(String str) {
        return str != null && !str.isEmpty() && str.length() > 4;
    }

    public final boolean isValidUsername(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * Password login entry point. Credentials are checked first, so an invalid pair shows the
     * validation text even when offline; the network is checked second. It then clears
     * requiresAuth, turns loading on, starts the elapsed timer, stores headers globally, sets the
     * report user id and runs exactly one of the two login chains.
     */
    public void submitLogin(String username, String password, boolean isAuthCode, Map<String, String> customHeaders) {
        if (validateCredentials(username, password, false)) {

            if (!hasNetwork()) {
                return;
            }
            AppConfig config = AppConfig.INSTANCE;
            config.requiresAuth = false;
            setLoading(true);
            ElapsedTimer.startTimeMillis = System.currentTimeMillis();
            config.customHeaders = customHeaders;
            RemReportManager.ReportTarget.setUserId(username);

            if (isAuthCode) {
                loginWithAuthCode(username, password, customHeaders);
                return;
            }
            loginWithAccessToken(username, password, customHeaders);
        }
    }

    /**
     * Loading state goes out through noNetwork, the field the screen observes for it.
     */
    public void setLoading(boolean isLoading) {
        noNetwork.j(isLoading);
    }

    /**
     * Lays out the sign-in screen from consent settings and the stored user, treating user.userId
     * as the phone. Texts from details.details fall back to empty when the details or a single
     * text is null. user.userId must be non-null, and the first name must be non-null whenever the
     * phone is non-empty, since isEmpty is called on both.
     */
    public void render(ConsentSettings details, UserInfo user) {
        AppConfig config = AppConfig.INSTANCE;
        boolean isOffline = config.isOfflineMode;
        String phone = user.userId;
        SpannableStringBuilder title = new SpannableStringBuilder("");
        SpannableStringBuilder addDeviceTitle = new SpannableStringBuilder("");
        SpannableStringBuilder alertTitle = new SpannableStringBuilder("");

        String alertUsernameOrMe = "";
        ConsentDetails loginDetails = details.details;
        boolean alertUsernameVisible = false;
        if (loginDetails != null) {
            title = loginDetails.title != null ? loginDetails.title : title;

            // alertUsernameOrMe holds the first name only when details exist; otherwise it stays
            // "" and alertUsernameVisible stays false.
            alertUsernameOrMe = user.getFirstName() != null ? user.getFirstName() : alertUsernameOrMe;
            alertUsernameVisible = loginDetails.flag || alertUsernameVisible;

            MessageText content = loginDetails.content;
            addDeviceTitle = content != null ? content.text : addDeviceTitle;

            alertTitle = loginDetails.note != null ? loginDetails.note : alertTitle;
        }

        // error message
        NALActivity activity = (NALActivity) view;
        // The payment text is hidden only when the alert text is empty and UNAUTHENTICATED_PAYMENT
        // is off; with the feature on it is shown, even when empty.
        if (alertTitle.length() == 0 && !config.isFeatureEnabled(AuthFeature.UNAUTHENTICATED_PAYMENT)) {
            activity.unauthorizedPaymentText.setVisibility(View.GONE);
            activity.unauthorizedPaymentText.setText("");
        } else {
            activity.unauthorizedPaymentText.setVisibility(View.VISIBLE);
            activity.unauthorizedPaymentText.setText(alertTitle);
        }

        String fName = user.getFirstName();
        boolean hasPhone = !phone.isEmpty();
        // With vibration set, the phone field is shown and is editable only while empty. Without
        // it, a stored phone hides and locks the field. The offline and online branches below can
        // override both.
        if (details.vibration) {
            activity.setPhoneEnabled(phone.isEmpty());
            activity.setPhoneInputVisible(true);
        } else if (!phone.isEmpty() && hasPhone) {
            activity.setPhoneEnabled(false);
            activity.setPhoneInputVisible(false);
        }

        // A new user, with no phone or no first name, gets the generic header with the settings
        // title; a returning user gets the personalised header in the else branch.
        if (!hasPhone || fName.isEmpty()) {
            activity.returnHeaderText.setVisibility(View.GONE);
            activity.headerImage.setVisibility(View.VISIBLE);
            activity.setHeader(title);
            activity.setPhoneEnabled(true);
        } else {
            SpannableStringBuilder footer = new SpannableStringBuilder("");
            SpannableStringBuilder body = new SpannableStringBuilder("");
            String label = "";
            ConsentDetails details2 = details.details;
            if (details2 != null) {
                footer = details2.footer != null ? details2.footer : footer;
                label = details2.label != null ? details2.label : "";
                body = details2.body != null ? details2.body : body;
            }

            // A non-empty label replaces the first name both for the initial letter and for the
            // welcome header; with label "" the first name's initial is shown.
            if (details.light) {
                if (label.equalsIgnoreCase("")) {
                    activity.showInitialLetter(fName);
                } else {
                    activity.showInitialLetter(label);
                }
            } else {
                activity.returnHeaderText.setVisibility(View.GONE);
                activity.headerImage.setVisibility(View.VISIBLE);
            }

            if (details.badge) {
                if (label.equalsIgnoreCase("")) {
                    activity.setWelcomeHeader(fName, body);
                } else {
                    activity.setWelcomeHeader(label, body);
                }
            } else {
                // Without the badge flag, the header shows the footer text, or the default return
                // header when the footer is empty.
                if (footer.length() == 0) {
                    activity.headerText.setText(activity.getString(ResourceIds.sdk_nal_return_header));
                } else {
                    activity.headerText.setText(footer);
                }
            }
            activity.signInButton.setText(activity.getString(ResourceIds.sdk_nal_return_sign_in));
        }

        // Offline always leaves the phone field editable and visible. setSignUpVisible(true) runs
        // after updateSignInButton, so sign-up ends visible whatever preview says.
        if (isOffline) {
            updateSignInButton(details);
            activity.updateNotMeText(false, "");
            activity.setPhoneEnabled(true);
            activity.setPhoneInputVisible(true);
            activity.setSignUpVisible(true);
            if (addDeviceTitle.length() >= 0) {
                activity.setHeader(addDeviceTitle);
            }
        } else {
            // Online with a stored phone: sign-up is hidden, the phone is locked, and the alert
            // flag chooses the "not me" text.
            if (hasPhone) {
                activity.setSignUpVisible(false);
                // The stored phone is written in only when the field is empty, so text already
                // typed is kept.
                if (activity.phoneInput.length() <= 0 || phone.isEmpty()) {
                    activity.phoneInput.setText(phone);
                }
                activity.setPhoneEnabled(false);
                activity.updateNotMeText(true, "");

                // With alert set, the "not me" text uses the first name when alertUsernameVisible
                // is true, and "me" otherwise; without alert the text is hidden.
                if (details.alert) {
                    if (!alertUsernameOrMe.equalsIgnoreCase("") && alertUsernameVisible) {
                        activity.updateNotMeText(true, alertUsernameOrMe);
                    } else if (alertUsernameVisible) {
                        activity.updateNotMeText(true, fName);
                    } else {
                        activity.updateNotMeText(true, "me");
                    }
                } else {
                    activity.updateNotMeText(false, fName);
                }
            } else {
                // Online without a stored phone: sign-up follows the preview flag and the "not me"
                // text is hidden.
                updateSignInButton(details);
                activity.updateNotMeText(false, fName);
                if (phone.isEmpty()) {
                    activity.setPhoneEnabled(true);
                }
            }
        }

        // Stay-logged-in is shown only when sound is set, the user is not both BAS-enabled and
        // BAS-registered, and the app is online.
        if (details.sound) {
            if (user.isBasEnabled() && user.isBasRegistered()) {
                activity.setStayLoggedInVisible(false);
            } else {
                boolean stayLoggedInVisible = !config.isOfflineMode;
                activity.setStayLoggedInVisible(stayLoggedInVisible);
            }
        } else {
            activity.setStayLoggedInVisible(false);
        }

        // The sticky flag alone decides the back button.
        if (details.sticky) {
            activity.backButton.setVisibility(View.VISIBLE);
        } else {
            activity.backButton.setVisibility(View.GONE);
        }
    }

    /**
     * "Not me" on the sign-in screen: the stored user is not the one signing in, so the screen is
     * drawn again for a new user (empty, editable phone field).
     */
    public void onNotMeClicked(ConsentSettings details, UserInfo user) {
        // Clears the id on the caller's own UserInfo, so that object stays cleared after the
        // redraw; render then takes its no-phone path.
        user.userId = "";
        render(details, user);
    }

    public void updateSignInButton(ConsentSettings details) {
        // The preview flag alone decides sign-up visibility; render calls this only on the offline
        // and no-phone paths.
        if (details.preview) {
            ((NALActivity) this.view).setSignUpVisible(true);
        } else {
            ((NALActivity) this.view).setSignUpVisible(false);
        }
    }

    /**
     * Returns true only when the username is non-empty and the password has at least five
     * characters. Invalid input posts the same error text whatever showAlertDialog is, because the
     * else branch checks each part with that text; valid input posts nothing.
     */
    public boolean validateCredentials(String username, String password, boolean showAlertDialog) {
        boolean validCredentials = isValidUsername(username) && isValidPassword(password);
        String errorText = context.getString(ResourceIds.login_error_dialog_text);

        if (showAlertDialog && !validCredentials) {
            errorMessage.j(errorText);
        } else {
            if (!isValidUsername(username)) {
                errorMessage.j(errorText);
            } else if (!isValidPassword(password)) {
                errorMessage.j(errorText);
            }
        }
        // One alert-view analytics event is sent on every call, whether the credentials are valid
        // or not.
        EventData.EventDataBuilder event = SdkUtil.newAlertViewEvent("");
        event.elementId = context.getString(ResourceIds.valid_username_password);
        event.pageName = "";
        event.sessionId = "NAL";
        event.send();
        return validCredentials;
    }
}
