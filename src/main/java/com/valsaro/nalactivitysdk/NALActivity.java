/*
 * Runs a sign-in screen that either takes a user id and password from the user or, for contract
 * requests, stays hidden and silently fetches an auth code or access token on the stored session.
 * Callers enter through the static launch method, which keeps a static result emitter and optional
 * view settings for the activity to read later. onCreate binds views, attaches click listeners,
 * obtains the LoginViewModel and hooks this activity's observers to its fields. Results return
 * through onAuthCodeReceived to completeLogin or completeAuthCodeLogin, which notify the emitter,
 * send a REM report, set the activity result and finish; failures go through reportError. State is
 * shared through AppConfig.INSTANCE flags, SessionPrefs entries and the two static fields.
 */
package com.valsaro.nalactivitysdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import s2.b.k.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import connection.core.ConnectionSession;
import app.storage2.AppPrefs;
import app.analytics.Analytics;
import app.analytics.pageview.PageViewStopEvent;
import app.analytics.page.PageViewTracker;
import app.analytics.page.PageStartEvent;
import app.analytics.events.LifecycleEvent;
import app.analytics.events.EventData;
import app.identity.AppUuid;
import app.identity.SessionUuid;
import auth.feature.AccessTokenResponse;
import auth.feature.AppConfig;
import auth.feature.AuthFeature;
import auth.feature.RasAuthcodeResponse;
import b.v.f.session.SessionAction;
import app.timesync.NetworkTimeClient;
import app.auth.sim.LanguageCode;
import app.auth.sim.SdkUtil;
import app.auth.carrier.MivaFenAgentImpl;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.fido.AuthFacade;
import app.auth.fido.BasAuthClient;
import app.auth.fido.RegistrationEmitter;
import app.session.biometric.BiometricAuthEvent;
import app.nal.ui.AkaTokenObserver;
import app.nal.ui.AlertDialogConsumer;
import app.nal.ui.BackKeyListener;
import app.nal.ui.BioAuthClickListener;
import app.nal.ui.BioAuthEnableObserver;
import app.nal.ui.BioAuthResultObserver;
import app.nal.ui.BioLoginSetupClickListener;
import app.nal.ui.BioSetupOkListener;
import app.nal.ui.ClearTextClickListener;
import app.nal.ui.CloseClickListener;
import app.nal.ui.DatTokenLogger;
import app.nal.ui.EnrichmentTokenObserver;
import app.nal.ui.ErrorConsumer;
import app.nal.ui.ErrorMessageObserver;
import app.nal.ui.ErrorObserver;
import app.nal.ui.TorvoZaListener;
import app.nal.ui.ForgotPasswordClickListener;
import app.nal.ui.ImeActionHandler;
import app.nal.ui.FlowConfig;
import app.nal.ui.LoginClickListener;
import app.nal.ui.LoginResultConsumer;
import app.nal.ui.NoSpaceTextWatcher;
import app.nal.ui.NotMeClickListener;
import app.nal.ui.PasswordVisibilityListener;
import app.nal.ui.ProgressHideConsumer;
import app.nal.ui.ProgressVisibilityListener;
import app.nal.ui.ResourceIds;
import app.nal.ui.ShowDialogObserver;
import app.nal.ui.SignUpClickListener;
import app.nal.ui.SilentConsumer;
import app.nal.ui.StayLoggedInListener;
import app.nal.ui.StyleIds;
import app.nal.ui.UnauthPaymentClickListener;
import app.nal.ui.ViewIds;
import app.nal.ui.WebActionConsumer;
import app.auth.login.AccessTokenErrorLogger;
import app.auth.login.AccessTokenLogger;
import app.auth.login.SignUpResultMapper;
import app.auth.login.AuthCodeErrorLogger;
import app.auth.login.AuthCodeLogger;
import app.auth.login.LoginResultMapper;
import app.auth.login.AuthMarker;
import app.auth.login.AuthSession;
import app.auth.login.AuthViewModelFactory;
import app.auth.login.BasAuthClientWrapper;
import app.auth.login.HideLoaderAction;
import app.auth.login.LoginViewModel;
import app.auth.login.ProgressHideRunnable;
import app.auth.login.SilentAccessTokenHandler;
import app.auth.login.SilentAuthCodeErrorConsumer;
import app.auth.login.SilentAuthCodeHandler;
import app.auth.login.SilentLoginErrorConsumer;
import app.auth.login.SilentLoginMapper;
import app.auth.login.SilentLoginMapper2;
import app.auth.model.ConsentSettings;
import app.auth.model.ParcelableResponse;
import app.auth.model.ParcelableResult;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionInfo;
import app.auth.ras.response.RasResponseParser;
import app.auth.ras.response.SessionPrefs;
import app.auth.model2.UserInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.custom.RequestCanceledException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import s2.b.k.f;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.ObservableEmitter;

/**
 * Passed to the view model factory as its AuthMarker, so the view model and the listener classes
 * reach back into the public views and methods here.
 */
public class NALActivity extends f implements AuthMarker {
  public TextInputLayout phoneLayout;
  public TextInputLayout passwordLayout;
  public ConstraintLayout rootLayout;
  public TextView notMeText;
  public TextView returnHeaderText;
  public TextView headerText;
  public Button signInButton;
  public CheckBox keepLoggedInCheckBox;
  public CheckBox showPasswordCheckBox;
  public TextView forgotPasswordText;
  public TextView signUpText;
  public LoginViewModel viewModel;
  public ImageView backButton;
  public ImageView headerImage;
  public ImageView fingerprintIcon;
  public TextInputEditText phoneInput;
  public TextInputEditText passwordInput;
  public Context context;
  public TextView unauthorizedPaymentText;
  public TransactionInfo remRequest;
  public ContentLoadingProgressBar progressBar;
  public View progressBackground;

  /**
   * Request parameters from the OAUTH_PARAMS extra. Once onCreate has run, they always contain
   * client_id, filled from AppConfig.authUrl when the caller left it out.
   */
  public Map<String, String> oauthParams;
  public UserInfo userInfo;
  /**
   * Stays -1 until read from the activity_contract_request extra. Any positive value marks a
   * contract request: 2345 asks for an auth code, 3456 or 4567 for an access token, and other
   * positive values only hide and later reveal the screen.
   */
  public int requestCode  = -1;
  public String actions;
  /**
   * Read from the IS_FALLBACK_LOGIN extra. When true, the pending ACTIONS string is replayed and
   * the fingerprint setup prompt is skipped.
   */
  public boolean isTorvoZa;
  public boolean isAuthCode;
  /**
   * The access-token result, which completeAuthCodeLogin hands to the callback and the activity
   * result. Set by code outside this class.
   */
  public AccessTokenResponse nalResult;
  /**
   * The auth-code result stored by onAuthCodeReceived just before completeLogin runs or the
   * fingerprint prompt is shown.
   */
  public RasAuthcodeResponse authResult;
  /**
   * When true, showFingerprintPrompt registers the fingerprint right away instead of asking. It is
   * cleared on that first use.
   */
  public boolean isBioTriggerPending;
  public AuthSession presenter;
  /**
   * Static, so it outlives one activity instance. launch sets it only when the settings are
   * non-null, onCreate replaces it from the extras for contract requests, and onDestroy clears it.
   */
  public static ConsentSettings customNalView;
  /**
   * Static emitter that every completion path and every user-closed path reports to. It is checked
   * for null, and in most paths for disposal, before each use.
   */
  public static ObservableEmitter authCallback;
  public String bioStatusMessage = "Nal: Bio Capable, Enroll and Registered";
  /**
   * Network time captured by completeLogin. reportError sends it as is, so it is 0 when no login
   * completed.
   */
  public long networkTime = 0L;
  public SessionPrefs prefs;

  /**
   * Stores the callback and settings before starting the activity, because the new instance reads
   * them from the static fields. For example, an Activity without window focus starts nothing and
   * receives RequestCanceledException("102").
   */
  public static void launch (Context context, Intent intent, ConsentSettings consentSettings, ObservableEmitter callback)  {
    authCallback = callback;
    if(consentSettings != null)
      customNalView = consentSettings;

    if (context instanceof Activity) {
      boolean hasWindowFocus = ((Activity)context).hasWindowFocus();
      //  Start NAL only when the UI has focus; otherwise report USER_CLOSED_UI to the callback.
      if (hasWindowFocus) {
        context.startActivity(intent);
      } else {
        if (authCallback != null) {
          final ErrorCode errorCode = ErrorCode.USER_CLOSED_UI;
          final Throwable error = new RequestCanceledException("102", "User closed UI");
          authCallback.onError(error);
        }
      }
    }
    else {
      // For a context that is not an Activity, nothing is started and USER_CLOSED_UI is reported to the callback.
      timber.log.Timber.d("Unable to get activity context");
      if (authCallback != null) {
        authCallback.onError(new RequestCanceledException("102", "User closed UI"));
      }
    }
  }

  @Override
  public void onBackPressed() {
    // The REM action is built and reported only while a caller still listens. If building it
    // throws, sessionAction stays null and recordAction still runs with it.
    if (authCallback != null && !authCallback.isDisposed()) {

      SessionAction sessionAction = null;
      try {  // REM - capture NAL UI closed
        SessionAction.Builder builder = new SessionAction.Builder();
        builder.withParam("actionName", "close_ui");
        builder.putTime("actionStartTime", NetworkTimeClient.getInstance(context).getCachedTime());
        sessionAction = builder.build();
      } catch (ASDKException e) {
        timber.log.Timber.e(e, "Could not share User close UI rem action");
      }
      RemReportManager.recordAction(context, sessionAction, RemReportManager.sessionData.getFlow());
      RemReportManager.sessionData.setFailureReason("User terminated app");

      final ErrorCode errorCode = ErrorCode.USER_CLOSED_UI;
      final Throwable error = new RequestCanceledException("102", "User closed UI");
      // Report the closed UI to the caller
      authCallback.onError(error);
    }
    // Runs in every case, so the activity closes even when no callback is attached.
    super.onBackPressed();
  }


  @Override public void onCreate(final Bundle savedInstanceState) {
    try {
      Bundle bundle = getIntent().getExtras();
      // getExtras can return null here. The resulting exception is caught below, and the activity
      // then keeps the default theme.
      requestCode = bundle.getInt("activity_contract_request");
      // For example, a valid stored session with request code 2345 turns on the translucent theme
      // and sets requiresAuth true. onStart reads requiresAuth to block automatic biometric
      // sign-in.
      if (requestCode > 0) {
        AppConfig config = AppConfig.INSTANCE;
        // The translucent theme has to be applied before super.onCreate, and only for contract
        // requests. It is chosen when the offline session kept in the config or the online
        // session is still valid, the same test startAuthCodeRequest uses to run the silent flow
        // without showing the screen.
        if ((config.isOfflineMode && RasResponseParser.isConfigSessionValid())
            || (!config.isOfflineMode &&
            RasResponseParser.isSessionValid(getApplicationContext()))) {
          setTheme(StyleIds.Theme_AppCompat_Translucent); // set theme before super
          config.requiresAuth = true;
        } else {
          config.requiresAuth = false;
        }
      }
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
    super.onCreate(savedInstanceState);

    //  Set the app scope language when activity creates.
    AppConfig config = AppConfig.INSTANCE;
    // The language index comes from config.retryCount. Only code 1 selects Spanish, and every
    // other value falls back to English.
    LanguageCode appLocale = LanguageCode.fromIndex(config.retryCount);
    Locale locale = Locale.ENGLISH;
    try {
      Locale appScopeLocale = appLocale.code == 1 ? new Locale("es") : locale;
      Resources resources = getResources();
      Configuration configuration = new Configuration(resources.getConfiguration());
      configuration.setLocale(appScopeLocale);
      // The updated configuration is also pushed into the activity's own Resources on the next
      // line, so getString calls made after it resolve in the chosen locale.
      createConfigurationContext(configuration);
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }

    setContentView(FlowConfig.sdk_nal_activity);
    this.context = this;
    config.isTestMode = false;
    try {
      prefs = new SessionPrefs(this);
      userInfo = UserInfo.getInstance(getApplicationContext());
      // Clears the stored fallback flag on each creation. onAuthCodeReceived reads it to decide
      // whether the fingerprint prompt may appear.
      prefs.saveBoolean("isTorvoZa", false);
    }catch (Exception e){
      timber.log.Timber.e(e);
    }
     /*Binding to layout*/
    rootLayout = findViewById(ViewIds.sdk_nal);
    backButton = findViewById(ViewIds.buttonBack);
    headerImage = findViewById(ViewIds.sdk_nal_header_image);


    phoneInput = findViewById(ViewIds.textInputPhone);
    passwordInput = findViewById(ViewIds.textInputPassword);
    fingerprintIcon = findViewById(ViewIds.imageViewFingerprint);

    keepLoggedInCheckBox = findViewById(ViewIds.checkBoxKeepLoggedIn);
    forgotPasswordText = findViewById(ViewIds.textViewForgotPassword);
    signInButton = findViewById(ViewIds.buttonSignIn);
    signUpText = findViewById(ViewIds.textViewSignUp);
    notMeText = findViewById(ViewIds.textViewNotMe);
    returnHeaderText = findViewById(ViewIds.sdk_nal_return_header_image);
    headerText = findViewById(ViewIds.sdk_nal_header);
    showPasswordCheckBox = findViewById(ViewIds.checkBoxShowPassword);
    phoneLayout = findViewById(ViewIds.textInputLayoutPhone);
    passwordLayout = findViewById(ViewIds.textInputLayoutPassword);
    progressBar = findViewById(ViewIds.progressBar);
    progressBackground = findViewById(ViewIds.progressBackground);
    unauthorizedPaymentText = findViewById(ViewIds.textViewUnAuthorizedPayment);

    // The user-id hint is set only when no custom view settings exist or they ask for the default
    // hint. The password hint is always set.
    if (customNalView == null || customNalView.defaultUserIdHint) {
      phoneInput.setContentDescription(getResources().getString(ResourceIds.sdk_nal_userid));
      phoneLayout.setHint(getResources().getString(ResourceIds.sdk_nal_userid));
    }
    ((LinearLayout) passwordLayout).setContentDescription(getResources().getString(ResourceIds.sdk_nal_password));
    passwordLayout.setHint(getResources().getString(ResourceIds.sdk_nal_password));

    // This first visibility test checks device capability only. onResume tightens it with the
    // user's BAS state and offline mode.
    boolean isVisible = SdkUtil.isBiometricLoginAvailable(context);
    fingerprintIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    forgotPasswordText.setEnabled(AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.FORGOT_PASSWORD));
    phoneInput.addTextChangedListener(new NoSpaceTextWatcher(this));
    backButton.setOnClickListener(new CloseClickListener(this));
    fingerprintIcon.setOnClickListener(new BioAuthClickListener(this));
    passwordInput.setOnEditorActionListener(new ImeActionHandler(this));

    keepLoggedInCheckBox.setOnCheckedChangeListener(new StayLoggedInListener(this));
    showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
    signInButton.setOnClickListener(new LoginClickListener(this));
    signUpText.setOnClickListener(new SignUpClickListener(this));
    notMeText.setOnClickListener(new NotMeClickListener(this));
    unauthorizedPaymentText.setOnClickListener(new UnauthPaymentClickListener(this));
    Bundle extras = getIntent().getExtras();
    // The extra is cast straight to a map. The client_id check below fails if OAUTH_PARAMS is
    // absent.
    oauthParams = (HashMap<String, String>) extras.getSerializable("OAUTH_PARAMS");
    if(!oauthParams.containsKey("client_id")) {
      oauthParams.put("client_id", AppConfig.INSTANCE.authUrl);
    }
    // Replaces the UserInfo singleton loaded earlier, so the rest of the activity works on the
    // caller's parcelled copy.
    userInfo = extras.getParcelable("USER_INFO_KEY");
    isTorvoZa = extras.getBoolean("IS_FALLBACK_LOGIN");
    actions = extras.getString("ACTIONS");
    isAuthCode = extras.getBoolean("IS_AUTHCODE");
    requestCode = extras.getInt("activity_contract_request");
    if (requestCode > 0) {
      // For contract requests the settings come from the intent, even when that extra is missing.
      customNalView = extras.getParcelable("CUSTOM_NAL_VIEW_KEY");
    }

    // The presenter holds this activity; onDestroy clears that link.
    presenter = new AuthSession(this, userInfo);
    AuthViewModelFactory factory = new AuthViewModelFactory(this.context, presenter,
        new BasAuthClientWrapper(this.context, userInfo, AppConfig.INSTANCE.environment), (AuthMarker)this);

    // Reuse the stored LoginViewModel or create it through the factory
    s2.s.g0 viewModelStore = getViewModelStore();
    String canonicalName = LoginViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    String modelKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    // A model already stored under the default key is reused when it is a LoginViewModel.
    // Otherwise the factory creates one, and any model it replaces in the store is passed to a()
    // before being dropped.
    s2.s.a0 model = viewModelStore.a.get(modelKey);
    if (LoginViewModel.class.isInstance(model)) {
      if ((Object) factory instanceof s2.s.f0) {
        ((s2.s.f0) (Object) factory).b(model);
      }
    } else {
      model = (Object) factory instanceof s2.s.d0
          ? ((s2.s.d0) (Object) factory).c(modelKey, LoginViewModel.class)
          : factory.a(LoginViewModel.class);
      s2.s.a0 previousModel = viewModelStore.a.put(modelKey, model);
      if (previousModel != null) {
        previousModel.a();
      }
    }
    viewModel = (LoginViewModel) model;

    // Hidden until startAuthCodeRequest finds no valid session and shows it, so silent flows never
    // display the form.
    if(requestCode > 0) {  // Contract request - keep the login screen hidden
      rootLayout.setVisibility(View.GONE);
    }
    try {
      // Must run after the view model exists, because it may de-register biometrics and render the
      // custom settings through it.
      restoreUserState(customNalView, userInfo);
    } catch (ASDKException e) {
      timber.log.Timber.e(e);
    }
    // Each view model field gets a listener that refers back to this activity. The auth-code
    // result is routed to onAuthCodeReceived.
    viewModel.noNetwork.e(this, new ProgressVisibilityListener(this));
    viewModel.errorEvent.e(this, new ErrorObserver(this));
    viewModel.accessTokenResult.e(this, new AlertDialogConsumer(this));
    viewModel.authCodeData.e(this, new ShowDialogObserver(this));
    viewModel.loginSuccess.e(this, new BioAuthResultObserver(this));
    viewModel.authCodeResult.e(this, this::onAuthCodeReceived);
    viewModel.accessTokenData.e(this, new LoginResultConsumer(this));
    viewModel.responseData.e(this, new WebActionConsumer(this));
    viewModel.errorMessage.e(this, new ErrorMessageObserver(this));
    viewModel.sessionMessage.e(this, DatTokenLogger.INSTANCE);
    viewModel.passwordHint.e(this, EnrichmentTokenObserver.INSTANCE);
    viewModel.usernameHint.e(this, AkaTokenObserver.INSTANCE);
    viewModel.showFallback.e(this, new ProgressHideConsumer(this));
    viewModel.showAuthFallback.e(this, new BioAuthEnableObserver(this));
    // A fresh UUID is used for every screen creation. ConnectionSession.launchId is set only the
    // first time and then kept, while the launch time restarts at 0 each time.
    UUID newUuid = UUID.randomUUID();
    SessionUuid.getInstance().uuid = newUuid;
    String uuidString = newUuid.toString();
    if (ConnectionSession.launchId == null) {
      ConnectionSession.launchId = uuidString;
    }
    ConnectionSession.launchTime = 0L;

    // AppPrefs.appContext is assigned inline before the default preferences are read from it.
    AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(AppPrefs.appContext = getApplicationContext());
    AppUuid.getInstance().uuid = newUuid;
    Analytics.init(getApplicationContext());


    //Replay the pending actions when this is a fallback login
    if(isTorvoZa) {
      // Only a fallback login with a non-empty ACTIONS string hands it to the responseData field,
      // which the WebActionConsumer listener receives.
      if (actions != null && !TextUtils.isEmpty(actions)) {
        viewModel.responseData.j(actions);
      }
    }

    LifecycleEvent launchEvent = SdkUtil.newActivityLaunchEvent(NALActivity.class.getSimpleName());
    launchEvent.payload = getClass().getName();
    launchEvent.dispatch();

    try {  // REM - capture NAL render
      SessionAction.Builder builder = new SessionAction.Builder();
      builder.withParam("actionName", "nal_render");
      builder.putTime("actionStartTime", NetworkTimeClient.getInstance(context).getCachedTime());
      SessionAction sessionAction = builder.build();
      RemReportManager.recordAction(context, sessionAction, RemReportManager.sessionData.getFlow());
    } catch (ASDKException e) {
      timber.log.Timber.e(e, "Could not send rem report");
    }

    try {
      // Runs last, after every observer is attached. If the request throws, the error is reported
      // through the activity result and REM, and the activity finishes.
      if(requestCode > 0) {
        startAuthCodeRequest(oauthParams);
      }
    } catch (ASDKException e) {
      reportError(e);
      finish();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cleared so that custom settings from this launch do not carry over to the next one.
    customNalView = null;
    LifecycleEvent destroyEvent = SdkUtil.newActivityDestroyEvent(NALActivity.class.getSimpleName());
    destroyEvent.payload = getClass().getName();
    destroyEvent.dispatch();
    if (presenter != null)
      presenter.activity = null;
    // Resetting strict mode here re-allows automatic biometric sign-in in the next onStart.
    AppConfig.INSTANCE.isStrictMode = false;
  }

  @Override public void onPause() {
    super.onPause();
    PageViewStopEvent.PageViewStopBuilder pauseEvent = SdkUtil.newDeviceEvent("True Native", "NAL");
    pauseEvent.referrer = getClass().getName();
    pauseEvent.send();
    timber.log.Timber.d("onPause called.....");
    // Cleared on every pause, so the refresh flag only blocks automatic biometric sign-in until
    // the next pause.
    AppConfig.INSTANCE.isRefreshEnabled = false;
  }

  @Override public void onResume() {
    super.onResume();

    //make sure bio icon image is visible on resumption of activity
    boolean isVisible = SdkUtil.isBiometricLoginAvailable(getApplicationContext()) && userInfo.isBasEnabled()
        && !AppConfig.INSTANCE.isOfflineMode;
    fingerprintIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    try {
      // A user with BAS enabled and biometrics available but not yet registered is registered in
      // the background on the io scheduler. Its outcome goes to SilentConsumer and ErrorConsumer,
      // not to the UI.
      if((userInfo.isBasEnabled() && SdkUtil.isBiometricLoginAvailable(this)) && (!userInfo.isBasRegistered())){
        BasAuthClient client = AuthFacade.getInstance(this).client;
        RegistrationEmitter emitter = new RegistrationEmitter(client);
        io.reactivex.Observable registration = new ObservableCreate<>(emitter);
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        registration.subscribeOn(scheduler).subscribeOn(scheduler)
            .subscribe(SilentConsumer.INSTANCE, ErrorConsumer.INSTANCE);
      }
    } catch (ASDKException e) {
      timber.log.Timber.e(e);
    }
    PageStartEvent.PageStartBuilder screenEvent = SdkUtil.newScreenEvent("True Native", "NAL");
    screenEvent.name = getClass().getName();
    screenEvent.track();
    PageViewTracker sessionEvent = SdkUtil.newSessionEvent("True Native", "NAL");
    sessionEvent.currentName = getClass().getName();
    sessionEvent.track();
  }

  @Override public void onStart() {
    super.onStart();
    // For example, a registered primary user on an online, non-contract-required launch starts
    // biometric authentication as soon as the screen starts, unless refresh or strict mode is set.
    boolean isBioLoginAvailable = SdkUtil.isBiometricLoginAvailable(getApplicationContext())
        && userInfo.isBasEnabled()
        && userInfo.isBasRegistered()
        && userInfo.isPrimaryUser
        && !AppConfig.INSTANCE.requiresAuth
        && !AppConfig.INSTANCE.isOfflineMode;
    if (isBioLoginAvailable && !AppConfig.INSTANCE.isRefreshEnabled && userInfo.isBasRegistered() && !AppConfig.INSTANCE.isStrictMode) {
      timber.log.Timber.d(bioStatusMessage);
      viewModel.startBioAuthentication(isAuthCode, false, oauthParams);
    }
  }

  public final void startAuthCodeRequest(Map<String, String> oauthParams) throws ASDKException {
    // The OAuth parameters are also kept as the config's custom headers.
    AppConfig.INSTANCE.customHeaders = oauthParams;
    // The REM transaction is built and registered before validation, so reportError has a
    // remRequest even when the checks below throw.
    String loginId = new SessionPrefs(this.context).getString("com.valsaro.userId");
    String ssoTtlRemaining = getSessionTtl();
    String transactionID = AppConfig.INSTANCE.clientId;
    this.remRequest = new TransactionInfo();
    remRequest.setSsoTtlRemaining(ssoTtlRemaining);
    remRequest.setTransId(transactionID);
    remRequest.setAuthParams(oauthParams);
    remRequest.setFlow("auth_code");
    if (!(loginId == null || loginId.isEmpty()))
      remRequest.setLoginId(loginId);
    remRequest.setStatus("success");
    remRequest.setSystemMessage(null);
    remRequest.setUserMessage(null);
    remRequest.setFlowComponent("login");
    RemReportManager.setSessionData(remRequest);
    // An empty or null map fails with MISSING_INPUT. onCreate catches this, reports it and
    // finishes.
    if (oauthParams == null || oauthParams.size() == 0) {
      throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "OauthParams is null or size is zero");
    }
    if (context == null) {
      throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Context should not be null");
    }
    // Offline mode runs the silent flow only when the session kept in the config is valid, online
    // mode only when the stored session is valid. Otherwise the hidden login screen is made
    // visible for manual sign-in. Keep this in step with the theme test in onCreate.
    if(AppConfig.INSTANCE.isOfflineMode) {
      if (RasResponseParser.isConfigSessionValid()) {
        runAuthFlow(oauthParams);
      } else {
        rootLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (RasResponseParser.isSessionValid(context)) {
        runAuthFlow(oauthParams);
      } else {
        rootLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  public final void runAuthFlow(Map<String, String> oauthParams) {
    // Both branches take one emission from the access observable, map and log it, run the silent
    // login mapper with the OAuth parameters, hide the loader on completion and deliver results on
    // the main thread. The subscription is added to the view model's disposables.
    if (requestCode == 2345) {
      // Silent auth code request on the current session
      LoginViewModel viewModel = this.viewModel;
      Context context = this.context;
      viewModel.setLoading(true);
      viewModel.disposables.add(((BasAuthClientWrapper) viewModel.repository).getAccessObservable().take(1L)
          .flatMap(LoginResultMapper.INSTANCE, false, Integer.MAX_VALUE)
          .doOnNext(AuthCodeLogger.INSTANCE)
          .doOnError(AuthCodeErrorLogger.INSTANCE)
          .flatMap(new SilentLoginMapper2(context, oauthParams), false, Integer.MAX_VALUE)
          .doOnComplete(new ProgressHideRunnable(viewModel))
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new SilentAuthCodeHandler(viewModel), new SilentAuthCodeErrorConsumer(viewModel)));
    } else if (requestCode == 3456 || requestCode == 4567) {
      // Silent access token request on the current session
      LoginViewModel viewModel = this.viewModel;
      Context context = this.context;
      viewModel.setLoading(true);
      viewModel.disposables.add(((BasAuthClientWrapper) viewModel.repository).getAccessObservable().take(1L)
          .flatMap(SignUpResultMapper.INSTANCE, false, Integer.MAX_VALUE)
          .doOnNext(AccessTokenLogger.INSTANCE)
          .doOnError(AccessTokenErrorLogger.INSTANCE)
          .flatMap(new SilentLoginMapper(context, oauthParams), false, Integer.MAX_VALUE)
          .doOnComplete(new HideLoaderAction(viewModel))
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new SilentAccessTokenHandler(viewModel), new SilentLoginErrorConsumer(viewModel)));
    } else {
      // Any other positive request code reaches here, and nothing runs; the screen then stays
      // hidden even though the session was valid.
      timber.log.Timber.v("switch default case");
    }
  }

  /**
   * The biometric icon follows the button, so both ways to sign in are blocked and released
   * together.
   */
  public final void setSignInEnabled(boolean isEnabled) {
    signInButton.setEnabled(isEnabled);
    fingerprintIcon.setEnabled(isEnabled);
  }

  public void setPhoneEnabled(boolean isEnabled) {
    phoneInput.setEnabled(isEnabled);
    // Enabling the field starts a fresh entry: both inputs are emptied and focus returns to the id
    // field.
    if(isEnabled) {
      passwordInput.setText("");
      phoneInput.setText("");
      phoneInput.requestFocus();
    }
  }

  public void setPhoneInputVisible(boolean visible) {
    phoneInput.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setSignUpVisible(boolean visible) {
    // The enabled state follows the SIGN_UP feature flag, independent of the visibility asked for.
    signUpText.setEnabled(AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.SIGN_UP));
    signUpText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void updateNotMeText(boolean anotherUser, String tmoidReplace) {
    if (anotherUser) {
      notMeText.setVisibility(View.VISIBLE);
      // An empty name or "me" in any case uses the generic text; any other value, such as "sam",
      // is put into the name-replace string.
      if (tmoidReplace.equalsIgnoreCase("") || tmoidReplace.equalsIgnoreCase("me")) {
        notMeText.setText(getString(ResourceIds.sdk_nal_different_tmoid));
      } else
        notMeText.setText(getString(ResourceIds.sdk_nal_different_tmoid_name_replace, tmoidReplace));
    } else {
      notMeText.setVisibility(View.GONE);
    }
  }

  public void setStayLoggedInVisible(boolean visible) {
    // Visible only when both the caller asks for it and STAY_LOGIN is enabled.
    keepLoggedInCheckBox.setVisibility(
        visible && AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.STAY_LOGIN) ? View.VISIBLE : View.GONE);
  }

  public void setHeader(SpannableStringBuilder header) {
    // A null or empty header falls back to the default header string.
    if (header == null || header.length() == 0)
      headerText.setText(getString(ResourceIds.sdk_nal_header));
    else
      headerText.setText(header);
  }

  public void setWelcomeHeader(String tmoid, SpannableStringBuilder header) {
    // Offline mode always shows the return header and ignores both arguments.
    if (AppConfig.INSTANCE.isOfflineMode) {
      headerText.setText(getString(ResourceIds.sdk_nal_return_header));
    } else {
      if (header == null || header.length() == 0)
        headerText.setText(String.format(getString(ResourceIds.sdk_nal_welcome_back), tmoid));
      else
        headerText.setText(header);
    }
  }

  public final void restoreUserState(final ConsentSettings nalOverride, final UserInfo userInfo) throws ASDKException {
    // A registration that the device can no longer use, because biometrics are unavailable, is
    // removed before anything is rendered.
    if (!SdkUtil.isBiometricLoginAvailable(context) && userInfo.isBasRegistered()) {
      timber.log.Timber.d("user not BIO ENROLLED but is BIO REGISTERED: de-registering ...");
      viewModel.deRegister(userInfo, true, BiometricAuthEvent.deleteEvent(context),
          oauthParams);
    }
    if (nalOverride != null) {
      viewModel.render(nalOverride, userInfo);
    } else if (userInfo != null) {
      String tmoId = userInfo.userId;
      if (tmoId != null && !tmoId.isEmpty()) {
        Objects.requireNonNull(viewModel);
      }
    }
    //Prefill the stored user id for contract requests
    if (requestCode > 0) {
      String userName;
      try {
        // A failed read leaves the name empty, so the field stays editable and the "not me" link
        // is hidden.
        userName = new SessionPrefs(viewModel.context).getString("com.valsaro.userId");
      } catch (Exception e) {
        timber.log.Timber.e(e);
        userName = "";
      }
      if(! userName.isEmpty()) {
        // A stored id is locked into the field, sign-up is hidden and "not me" is shown so the
        // user can switch accounts.
        phoneInput.setText(userName);
        phoneInput.setEnabled(false);
        signUpText.setVisibility(View.GONE);
        notMeText.setVisibility(View.VISIBLE);
      } else {
        notMeText.setVisibility(View.GONE);
      }
    }
  }

  public void showFingerprintPrompt() {
    // A pending trigger skips the dialog entirely and marks the prompt as already shown, so it
    // will not reappear.
    if (isBioTriggerPending) {
      isBioTriggerPending = false;
      setBioTriggered(true);
      viewModel.registerFingerprint(userInfo, isAuthCode, oauthParams);
    } else if (!isBioAlreadyTriggered()) {
      EventData.EventDataBuilder alertEvent = SdkUtil.newAlertViewEvent("Set up fingerprint login?");
      alertEvent.elementId = getString(ResourceIds.ready_to_move_beyond_passwords);
      alertEvent.pageName = "NAL";
      alertEvent.send();

      s2.b.k.e.a builder = new s2.b.k.e.a(this);
      builder.a.k = false;
      // The fingerprint wording is used only when the device's biometric type name equals
      // FingerPrint; any other type gets the face wording.
      String messageAll = getString(SdkUtil.getBiometricTypeName(context).equals(SdkUtil.BiometricType.FingerPrint.name())?ResourceIds.set_up_bio_login:ResourceIds.set_up_bio_face_login);
      builder.a.d = messageAll;
      builder.a.f = getString(ResourceIds.ready_to_move_beyond_passwords);

      builder.b(ResourceIds.label_ok, new BioSetupOkListener(this));
      // Negative button: cancel label and listener
      AlertController.b_2 params = builder.a;
      params.i = params.a.getText(ResourceIds.label_cancel);
      builder.a.j = new BioLoginSetupClickListener(this);
      final Dialog dialog = builder.a();
      // BackKeyListener handles the Back key while the dialog is open.
      dialog.setOnKeyListener(new BackKeyListener(this));
      dialog.show();
    }
  }

  public final void showMessageDialog(final String message) {
    s2.b.k.e.a builder = new s2.b.k.e.a(this);
    builder.a.f = message;
    // The OK button is bound to ClearTextClickListener.
    builder.b(ResourceIds.btn_ok, new ClearTextClickListener(this));

    builder.a().show();
  }

  public void showServerErrorDialog(boolean showFallbackButton) {
    String errorMessage = getString(ResourceIds.error500_message);
    AppConfig config = AppConfig.INSTANCE;
    // config.language holds the text used here. When FALLBACK_LOGIN is disabled and that text is
    // non-empty, it replaces the default server error text.
    if (!config.isFeatureEnabled(AuthFeature.FALLBACK_LOGIN)) {  // dev provided error message supercedes server error
      if (!config.language.isEmpty())
        errorMessage = config.language;
    }

    s2.b.k.e.a builder = new s2.b.k.e.a(this);
    AlertController.b_2 params = builder.a;
    params.f = errorMessage;
    params.k = false;
    // TorvoZaListener receives showFallbackButton and handles the OK button.
    builder.b(ResourceIds.btn_ok, new TorvoZaListener(this, showFallbackButton));

    builder.a().show();
  }

  public void showInitialLetter(final String tmoid){
    // Requires a non-empty id; charAt(0) throws on an empty string. The letter replaces the header
    // image.
    returnHeaderText.setText(String.valueOf(tmoid.charAt(0)));
    returnHeaderText.setVisibility(View.VISIBLE);
    headerImage.setVisibility(View.GONE);
  }

  public final void setBioTriggered(final boolean isTriggered) {
    try {
      // Persisted in SessionPrefs, so the prompt stays suppressed across activity instances.
      // Failures are only logged.
      prefs.saveBoolean("isBioAlreadyTriggered", isTriggered);
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
  }
  public final boolean isBioAlreadyTriggered() {
    // Defaults to false when the read fails, which lets the prompt show again.
    boolean isTriggered = false;
    try {
      isTriggered = prefs.getBoolean("isBioAlreadyTriggered");
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
    return isTriggered;
  }

  public final void hideKeyboard() {
    try {
      InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      // Exceptions, such as having no focused view, are logged rather than thrown.
      manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
  }

  public final String getSessionTtl() {
    String remainingTtl = null;
    try {
      remainingTtl = new SessionPrefs(context).getString("com.valsaro.rassdk_session_ttl");
      if(remainingTtl != null) {
        // The stored TTL string is converted to an offset in seconds and returned as text. If the
        // key is absent, null is returned.
        remainingTtl = RasResponseParser.getTimeOffsetSeconds(context, remainingTtl) + "";
      }
    } catch (RuntimeException e) {
      // keep whatever value was read
    }
    return remainingTtl;
  }

  public final void completeAuthCodeLogin() {
    SdkUtil.handleLoginResponse(nalResult, authResult, userInfo.userId, context);
    if (authCallback != null && !authCallback.isDisposed()) {
      // The callback is notified before the contract-specific work, so direct callers get the
      // token even when the REM report below fails.
      authCallback.onNext(nalResult);
    }
    // Only access-token contract requests, 3456 or 4567, copy the REM session actions into the
    // result, send the report and set RESULT_OK. Every request code finishes.
    if(requestCode == 3456 || requestCode == 4567) {
      nalResult.sessionActions.clear();
      nalResult.sessionActions.addAll(RemReportManager.getSessionActions());
      try {
        remRequest.setSsoTtlRemaining(getSessionTtl());
        remRequest.setLoginId(new SessionPrefs(this.context).getString("com.valsaro.userId"));
        RemReportManager.sendReport(context, remRequest, networkTime,
            MivaFenAgentImpl.getInstance(
                context,
                AppConfig.INSTANCE.environment,
                AppConfig.INSTANCE.authUrl,
                userInfo.transId)
                .getSessionId(),
            RemReportManager.sessionData.getFlow());
        viewModel.initialize(this.context);
      } catch (ASDKException e) {
        timber.log.Timber.v("ASDKException %s", e.getMessage());
      }
      ParcelableResult responseData = new ParcelableResult();
      responseData.setPayload(nalResult);
      setResult(RESULT_OK, new Intent().putExtra("INTENT_RESULT_DATA_KEY", responseData));
    }
    finish();
  }

  public final void completeLogin() {
    try {
      // Refreshed here so the REM report carries the time of completion. It falls back to 0 when
      // the cached time cannot be read.
      networkTime = NetworkTimeClient.getInstance(this.context).getCachedTime();
    } catch (ASDKException e) {
      timber.log.Timber.e("NetworkTime error" + e.getMessage());
      networkTime = 0L;
    }

    SdkUtil.handleLoginResponse(nalResult, authResult, userInfo.userId, context);
    if (authCallback != null && !authCallback.isDisposed()) {
      authCallback.onNext(authResult);
    }

    // Same steps as completeAuthCodeLogin but only for auth-code contract request 2345, using
    // authResult and ParcelableResponse.
    if (requestCode == 2345) {
      authResult.sessionActions.clear();
      authResult.sessionActions.addAll(RemReportManager.getSessionActions());
      try {
        remRequest.setSsoTtlRemaining(getSessionTtl());
        remRequest.setLoginId(new SessionPrefs(this.context).getString("com.valsaro.userId"));
        RemReportManager.sendReport(context, remRequest, networkTime,
            MivaFenAgentImpl.getInstance(
                context,
                AppConfig.INSTANCE.environment,
                AppConfig.INSTANCE.authUrl,
                userInfo.transId)
                .getSessionId(),
            RemReportManager.sessionData.getFlow());
        viewModel.initialize(this.context);
      } catch (ASDKException e) {
        timber.log.Timber.v("ASDKException %s", e.getMessage());
      }

      ParcelableResponse responseData = new ParcelableResponse();
      // Send REM report along with oauth response.
      responseData.setPayload(authResult);
      setResult(RESULT_OK, new Intent().putExtra("INTENT_RESULT_DATA_KEY", responseData));
    }
    finish();
  }

  public void onAuthCodeReceived(final RasAuthcodeResponse response) {
    setSignInEnabled(true);
    try {
      // Keep-me-logged-in is saved only for a non-empty code while online, taking its value from
      // isRetryEnabled.
      if (response.authCode.code != null  && !response.authCode.code.isEmpty() && !AppConfig.INSTANCE.isOfflineMode) {
        prefs.saveBoolean("com.valsaro.keep_me_login", AppConfig.INSTANCE.isRetryEnabled);
      }
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }

    // For example, a primary user with BAS enabled but not registered, and requiresAuth false, may
    // be offered fingerprint setup. Login completes only when the prompt is skipped.
    if (response.authCode.code != null && SdkUtil.isBiometricLoginAvailable(getApplicationContext()) && userInfo.isBasEnabled() && !userInfo.isBasRegistered()
        && userInfo.isPrimaryUser && !AppConfig.INSTANCE.requiresAuth) {
      timber.log.Timber.d(bioStatusMessage);
      this.authResult = response;
      if ((isBioTriggerPending || !isBioAlreadyTriggered()) && userInfo.isBasEnabled()) {
        boolean isStoredTorvoZa = false;
        try {
          isStoredTorvoZa = prefs.getBoolean("isTorvoZa");
        } catch (Exception e) {
          timber.log.Timber.e(e);
        }
        // A fallback login, whether stored or flagged on this launch, never gets the prompt.
        // Returning here leaves completeLogin to whatever follows the prompt.
        if (!isStoredTorvoZa && !isTorvoZa) {
          showFingerprintPrompt();
          return;
        }
      }
      completeLogin();
    }
    else if (response.authCode.code != null && SdkUtil.isBiometricLoginAvailable(getApplicationContext()) && !userInfo.isBasEnabled() && userInfo.isBasRegistered()
        && userInfo.isPrimaryUser) {
      viewModel.deRegister(userInfo, true, BiometricAuthEvent.deleteEvent(getApplicationContext()), oauthParams);
      this.authResult = response;
      completeLogin();
    }else {
      timber.log.Timber.d("Nal: Bio Not Capable or Enroll or Register: returning RAS code from NAL");
      this.authResult = response;
      completeLogin();
    }
  }

  public final void reportError(ASDKException e) {
    // Sets the failure result type that matches the request code. Any other code sets no result,
    // and the REM report still goes out.
    switch (requestCode) {
      case 2345:
        ParcelableResponse responseData = new ParcelableResponse();
        responseData.setSuccess(false);
        responseData.setException(e);
        setResult(RESULT_OK, new Intent().putExtra("INTENT_RESULT_DATA_KEY", responseData));
        break;
      case 3456:
      case 4567:
        ParcelableResult resultData = new ParcelableResult();
        resultData.setSuccess(false);
        resultData.setException(e);
        setResult(RESULT_OK, new Intent().putExtra("INTENT_RESULT_DATA_KEY", resultData));
        break;
      default:
        timber.log.Timber.v("switch default case");
    }

    // remRequest is created in startAuthCodeRequest, which runs before every reportError call made
    // in this class.
    remRequest.setSsoTtlRemaining(getSessionTtl());
    try {
      RemReportManager.sendReport(context, remRequest, networkTime,
          MivaFenAgentImpl.getInstance(
              context,
              AppConfig.INSTANCE.environment,
              AppConfig.INSTANCE.authUrl,
              userInfo.transId)
              .getSessionId(),
          RemReportManager.sessionData.getFlow());
    }
    catch(ASDKException f){
      timber.log.Timber.e(f, "Could not fetch the dat token");
    }
  }
}
