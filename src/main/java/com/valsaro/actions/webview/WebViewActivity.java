/*
 * Hosts a WebView that loads an actions page built from the launching intent and turns the page's
 * outcome into a result for the view model before the activity closes. onCreate runs initialize,
 * which wires the view model, the shared state holders, the cookie client and the AgentWebClient,
 * and then readIntentExtras, which checks the extras, builds the URL and calls startLoading.
 * CallbackHandler receives success and server-error events from AgentWebClient, records them with
 * RemReportManager and finishes the task. Back presses and leave hints are stored as bits in
 * stateFlags and read in onPause. AppConfig flags and the static AgentStateHolder and
 * LoginStateManager instances are shared across launches and reset in onDestroy.
 */
package com.valsaro.actions.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import auth.feature.AppConfig;
import auth.feature.LoginState;
import app.network2.NetworkMonitor;
import b.v.f.session.SessionAction;
import app.auth.sim.Holder;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.ras.response.RasResponseParser;
import app.rem.transaction.RemReportManager;
import app.sdk.web.R;
import app.webview.action.ActionsViewModel;
import app.webview.action.SettingsDialogClickListener;
import app.webview.action.WebViewActivityHolder;
import app.forgotpassword.webview.AgentJsInterface;
import app.forgotpassword.webview.AgentStateHolder;
import app.forgotpassword.webview.CookieWebViewClient;
import app.web.session.AgentWebClient;
import app.web.session.ConsoleChromeClient;
import app.web.session.LoginStateHolder;
import app.web.session.LoginStateManager;
import app.web.session.RedirectUriParser;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import s2.b.k.f;
import s2.s.a0;
import s2.s.c0;
import s2.s.d0;
import s2.s.f0;
import s2.s.g0;

public class WebViewActivity extends f {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Bit 0 of stateFlags; set in onUserLeaveHint and only read for the pause log.
     */
    private static final int FLAG_USER_LEAVE_HINT = 1 << 0;
    private static final int FLAG_ON_BACK_PRESSED = 1 << 1;

    public AgentJsInterface jsInterface;
    public AgentWebClient agentWebClient;
    public CookieWebViewClient iamWebViewClient;
    public LoginStateManager cookieWatcher;
    public WebView webView;
    /**
     * Bit set of FLAG_* values; for example, a back press followed by a leave hint gives 3.
     */
    public int stateFlags = DEFAULT_FLAGS;

    public String userId;
    public String datToken;

    public AgentStateHolder agentStateHolder;
    public String actionsUrl;
    public Map<String, String> extraHeaders;
    public NetworkMonitor networkMonitor;
    public boolean isBioFlow;
    public ProgressBar progressBar;
    /**
     * Built once per activity instance with a holder wrapping this activity, and attached to the
     * WebView in startLoading.
     */
    public ConsoleChromeClient webChromeClient = new ConsoleChromeClient(new WebViewActivityHolder(this));
    public AlertDialog noNetworkDialog;
    public boolean isLoaded= false;
    public int orientation = 0;

    public ActionsViewModel viewModel;
    /**
     * Gates the default back handling; it becomes true only when the URL cannot be built or no
     * network is available, so back can then leave the screen.
     */
    public boolean canExit = false;
    /**
     * Makes the view-stop log in onStop fire once per instance until onDestroy clears it.
     */
    public boolean viewStopped = false;

    /**
     * The window feature is requested before super.onCreate and setContentView because Android
     * rejects feature requests once content is added. initialize must run before readIntentExtras,
     * which uses the view model, network monitor and clients it creates. An ASDKException from
     * either is only logged and leaves the activity open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        timber.log.Timber.d("Actions Activity Xml attached");
        setContentView(R.layout.activity_web_view);
        try {
            initialize();
            readIntentExtras();
        } catch (ASDKException e) {
            timber.log.Timber.e(e.getMessage());
        }
    }

    public class CallbackHandler implements AgentWebClient.Callback {
        /**
         * Opens the URL with an ACTION_VIEW intent; any failure, such as no app to handle it, is
         * rethrown as SDKSystemException.
         */
        @Override
        public void openExternalUrl(String url) throws SDKSystemException {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {
                timber.log.Timber.e("Actions Activity ActivityNotFoundException", e.getMessage());
                throw new SDKSystemException(e, "ActivityNotFoundException");
            }
        }

        /**
         * Passes the code to the view model callback first, then records a failed REM action and
         * reports close. A reporting error is only logged, so the task is finished in every case.
         */
        @Override
        public void onServerError(int errorCode, String description, String failingUrl) {
            timber.log.Timber.e("Actions Activity Server error errorCode = " + errorCode + ", description = " + description);
            viewModel.callback.onCodeMessage(errorCode, description, failingUrl);
            try {
                timber.log.Timber.d("ReturnError REM webview close event captured");
                RemReportManager.reportTarget.setStatus("failed");
                // A code of -1 is reported as "500"; any other code is used as is, so 404 gives
                // "404".
                viewModel.actionBuilder.withParam("apiHttpStatus", errorCode == -1 ? "500" : String.valueOf(errorCode));
                SessionAction action = RemReportManager.parseResponse(viewModel.actionBuilder, description, new JSONObject(viewModel.queryParams).toString(), viewModel.clock.getCachedTime());
                viewModel.remReporter.addAction(action);
                RemReportManager.recordAction(viewModel.context, action, RemReportManager.reportTarget.getTransactionId());
                viewModel.reportClose(false);
            } catch (Exception e) {
                timber.log.Timber.e("REM exception in ReturnError : %s \n %s ", e, e.getMessage());
            }
            timber.log.Timber.d("Actions Activity returnError, finish()");
            finishAndRemoveTask();
        }

        /**
         * An empty URL does nothing and the activity stays open. Otherwise the REM success action
         * is recorded and also added to viewModel.actions, which the parsers below receive. The
         * activity finishes whether or not parsing succeeds.
         */
        @Override
        public void onSuccess(String successUrl) {
            if (!successUrl.isEmpty()) {
                try {
                    timber.log.Timber.d("ReturnSuccess REM webview close event captured");
                    RemReportManager.reportTarget.setStatus("success");
                    viewModel.actionBuilder.withParam("apiHttpStatus", "200");
                    SessionAction action = RemReportManager.parseResponse(viewModel.actionBuilder, successUrl, new JSONObject(viewModel.queryParams).toString(), viewModel.clock.getCachedTime());
                    viewModel.remReporter.addAction(action);
                    viewModel.actions.add(action);
                    RemReportManager.recordAction(viewModel.context, action, RemReportManager.reportTarget.getTransactionId());
                    viewModel.reportClose(false);
                } catch (Exception e) {
                    timber.log.Timber.e("REM exception in returnSuccess : %s \n %s ", e, e.getMessage());
                }
                Holder authzResponse = null;
                // The access-token check comes first, so a URL holding both "access_token" and
                // "code" is parsed as a token response. This parser also receives pendingUrl,
                // which readIntentExtras set to the dat token.
                if (successUrl.contains("access_token")) {
                    try {
                        authzResponse = new Holder<>(RasResponseParser.parseAccessTokenResponseWithoutStatus(userId, successUrl, viewModel.actions, viewModel.storage, viewModel.pendingUrl));
                        timber.log.Timber.d("onReceivedSuccess, finish()");
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                        viewModel.returnError2(e);
                    }
                } else if (successUrl.contains("code")) {
                    try {
                        authzResponse = new Holder<>(RasResponseParser.parseAuthCodeResponseWithoutStatus(userId, successUrl, viewModel.actions, viewModel.storage));
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                        viewModel.returnError2(e);
                    }
                }
                // Stays null when neither marker is present or parsing failed; a failure was
                // already sent through returnError2, so onResult is skipped.
                if (authzResponse != null) {
                    timber.log.Timber.d("Update agent with success message: " + authzResponse.value.toString());
                    viewModel.callback.onResult(authzResponse);
                }
                timber.log.Timber.d("onReceivedSuccess, finish()");
                finishAndRemoveTask();
            }
        }
    }

    /**
     * Records the press so the next onPause reports the user closing the UI. Until canExit is true
     * the activity is not left, and the bit stays set.
     */
    @Override
    public void onBackPressed() {
        stateFlags |= FLAG_ON_BACK_PRESSED;
        timber.log.Timber.d("Actions Activity onBackPressed");
        if (canExit) {
            super.onBackPressed();
        }
    }

    /**
     * When a back press was recorded, loading is stopped and a USER_CLOSED_UI error is sent to the
     * view model before finishing. The error is thrown and caught here so the mapped exception
     * reaches returnError2.
     */
    @Override
    public void onPause() {
        timber.log.Timber.d("Actions Activity Agent activity paused: " + hasFlag(FLAG_ON_BACK_PRESSED) + "/" + hasFlag(FLAG_USER_LEAVE_HINT));
        if (hasFlag(FLAG_ON_BACK_PRESSED)) {
            timber.log.Timber.d("Actions Activity Cancelling ongoing API call");
            if (null != webView) {
                webView.stopLoading();
            }
            try {
                throw ExceptionMapper.getInstance().customError(ErrorCode.USER_CLOSED_UI, "User closed UI");
            } catch (Exception e) {
                viewModel.returnError2(e);
                timber.log.Timber.d("onReceivedError, finish()");
                finish();
            }
        }
        super.onPause();
        timber.log.Timber.d("Actions Activity onPause");
    }

    /**
     * Flags are kept only while the WebView already shows a page (for example, returning from the
     * lock screen); otherwise a stale back-press bit is cleared so it cannot end a new flow.
     */
    @Override
    public void onResume() {
        AppConfig.INSTANCE.isStrictMode = true;
        if (webView != null && webView.getUrl() != null) {
            timber.log.Timber.d("Actions Activity resuming from lock screen");
        } else {
            stateFlags = DEFAULT_FLAGS;
        }
        super.onResume();
        timber.log.Timber.d("Actions Activity onResume");
    }

    /**
     * Resetting these AppConfig flags to true makes the next startLoading clear the WebView cache
     * and cookies again.
     */
    @Override
    public void onDestroy() {
        AppConfig appConfig = AppConfig.INSTANCE;
        appConfig.isSslVerify = true;
        appConfig.isAnalyticsEnabled = true;
        if (null != noNetworkDialog && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
        viewStopped = false;
        canExit = false;
        isLoaded= false;
        // Clearing the static instances makes the next initialize build fresh holders with the new
        // context.
        if (null != cookieWatcher) {
            cookieWatcher.context = null;
            LoginStateManager.instance = null;
        }
        agentStateHolder.context = null;
        AgentStateHolder.instance = null;
        timber.log.Timber.d("Actions Activity onDestroy");
        super.onDestroy();
    }

    /**
     * Logs the view-stop event once; viewStopped is reset only in onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        timber.log.Timber.d("Actions Activity onStop");
        if (!viewStopped) {
            timber.log.Timber.e("Actions Activity Analytics Event Triggered for view stop");
            viewStopped = true;
        }
    }

    /**
     * Marks that the user is leaving the app, for example with the home key.
     */
    @Override
    public void onUserLeaveHint() {
        timber.log.Timber.d("Actions Activity onUserLeaveHint");
        stateFlags |= FLAG_USER_LEAVE_HINT;
        super.onUserLeaveHint();
    }

    /**
     * Throws IllegalArgumentException if the view model class has no canonical name. The view
     * model is taken from the activity's store so it is shared with any earlier instance, and the
     * shared holders are reused when present. The listener keeps cookieWatcher.state in step with
     * the cookies the client sees.
     */
    public final void initialize() throws ASDKException {
        timber.log.Timber.d("Actions Activity Found webview UI element");
        webView = findViewById(R.id.webView);
        timber.log.Timber.d("Actions Activity Created WebViewModel instance");
        // Look up the view model in the activity's store, creating it when absent
        g0 viewModelStore = getViewModelStore();
        // The store key is the fixed prefix plus the class's canonical name; an existing
        // ActionsViewModel is reused, otherwise the factory builds one and any value it replaces
        // has a() called on it.
        c0 defaultFactory = getDefaultViewModelProviderFactory();
        String canonicalName = ActionsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        a0 model = viewModelStore.a.get(key);
        if (ActionsViewModel.class.isInstance(model)) {
            if (defaultFactory instanceof f0) {
                ((f0) defaultFactory).b(model);
            }
        } else {
            model = defaultFactory instanceof d0 ? ((d0) defaultFactory).c(key, ActionsViewModel.class)
                    : defaultFactory.a(ActionsViewModel.class);
            a0 previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (ActionsViewModel) model;
        networkMonitor = NetworkMonitor.getInstance(getApplicationContext());
        extraHeaders = new HashMap<>();
        Context context = getApplicationContext();
        // Reused across launches until onDestroy clears it, so any later instance gets the holder
        // made with the first context.
        if (AgentStateHolder.instance == null) {
            AgentStateHolder.instance = new AgentStateHolder(context);
        }
        agentStateHolder = AgentStateHolder.instance;
        timber.log.Timber.d("Actions Activity Created IAMAgentStateHolder & CookieWatcher instances");
        Context appContext = getApplicationContext();
        String loginHost = EnvironmentConfig.INSTANCE.getConfigValue(viewModel.environment.environment, "WEBVIEW_HOST");
        LoginStateManager loginStateManager;
        // Creation is synchronized on the class so one LoginStateManager is shared and bound to
        // the environment's WEBVIEW_HOST.
        synchronized (LoginStateManager.class) {
            if (LoginStateManager.instance == null) {
                LoginStateManager.instance = new LoginStateManager(appContext, loginHost);
            }
            loginStateManager = LoginStateManager.instance;
        }
        cookieWatcher = loginStateManager;
        // Watches the environment's WEBVIEW_HOST with the ".*" pattern and mirrors each cookie
        // change into the login state map.
        iamWebViewClient = new CookieWebViewClient(
            EnvironmentConfig.INSTANCE.getConfigValue(viewModel.environment.environment, "WEBVIEW_HOST"),
            ".*",
            new CookieWebViewClient.CookieListener() {
                @Override
                public void onCookieAdded(String cookieKey, String cookieValue) {
                    timber.log.Timber.v("cookie added: " + cookieKey);
                    cookieWatcher.state.cookies.put(cookieKey, cookieValue);
                }

                @Override
                public void onCookieRemoved(String cookieKey) {
                    timber.log.Timber.v("cookie removed: " + cookieKey);
                    cookieWatcher.state.cookies.remove(cookieKey);
                    // Losing the IAM_SESSION_ID cookie marks the session logged out; removing
                    // other cookies does not change the login state.
                    if ("IAM_SESSION_ID".equals(cookieKey)) {
                        cookieWatcher.state.setLoginState(LoginState.LOGGED_OUT);
                    }
                }
            });
        timber.log.Timber.d("Actions Activity Created IAMWebViewClient instance");
        // The client receives the dat_token extra straight from the intent, before
        // readIntentExtras reads it into datToken.
        agentWebClient = new AgentWebClient(this, iamWebViewClient, new CallbackHandler(), getIntent().getStringExtra("dat_token"));
        timber.log.Timber.d("Actions Activity Created IAMAgentJsInterfaceImpl instance");
        // The provider returns cookieWatcher.state on each call, so the script bridge always sees
        // the current login state.
        jsInterface = new AgentJsInterface(new AgentJsInterface.LoginStateProvider() {
            @Override
            public LoginStateHolder getLoginStateHandler() {
                timber.log.Timber.d("Actions Activity  getLoginStateHandler method called");
                return cookieWatcher.state;
            }
        });
    }

    /**
     * Tests one bit; with stateFlags 3 and FLAG_ON_BACK_PRESSED 2, 3 & 2 is 2, which is non-zero,
     * so the result is true.
     */
    public final boolean hasFlag(int flag) {
        return (stateFlags & flag) != DEFAULT_FLAGS;
    }

    /**
     * Checks in order that oAuthParams exist, then that the dat token and the actions string are
     * non-empty; the first failure sets canExit, reports the error through the view model and
     * finishes the task without loading.
     */
    @SuppressWarnings("unchecked")
    public final void readIntentExtras() {
        isBioFlow = getIntent().getBooleanExtra("isBioFlow", false);
        datToken = getIntent().getStringExtra("dat_token");
        if (viewModel != null) {
            // pendingUrl later goes to the access-token parser in onSuccess.
            viewModel.pendingUrl = datToken;
        }
        timber.log.Timber.d("Actions Activity Is Bio server action flow: " + isBioFlow);
        userId = getIntent().getStringExtra("user_id");
        HashMap<String, String> oAuthParams = (HashMap<String, String>) getIntent().getSerializableExtra("oAuthParams");
        String actions = getIntent().getStringExtra("actions");
        try {
            if (oAuthParams == null) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.NULL_VALUE, "OauthParams are missing");
            }
            if (datToken == null || TextUtils.isEmpty(datToken)) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.NULL_VALUE, "Dat token is missing");
            }
            if (actions == null || TextUtils.isEmpty(actions)) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.NULL_VALUE, "Actions are missing");
            }
            timber.log.Timber.d("Actions Activity  Attempt to find actions url");
            // The bio flow uses buildUrlWithToken; every other flow uses buildUrl with the same
            // actions, parameters and user id.
            this.actionsUrl = isBioFlow ? viewModel.buildUrlWithToken(actions, oAuthParams, userId) : viewModel.buildUrl(actions, oAuthParams, userId);
            timber.log.Timber.d("Actions Activity  Actions url: " + actionsUrl);
            startLoading(actionsUrl);
        } catch (ASDKException e) {
            timber.log.Timber.e("Actions Activity  " + "Unable to build actions url " + e);
            canExit = true;
            viewModel.returnError2(e);
            timber.log.Timber.d("Actions Activity returnException, finish()");
            finishAndRemoveTask();
        }
    }

    /**
     * progressBar is assigned in startLoading, so this expects startLoading to have run. Values
     * between 1 and 99 only move the bar without changing its visibility.
     */
    public void updateProgress(int progress) {
        timber.log.Timber.v("" + progress);
        // Progress 0 shows the bar, and progress 100 hides it.
        if (progress == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        progressBar.setProgress(progress);
    }

    /**
     * With no network, a non-cancelable dialog is shown, canExit is set and nothing loads.
     * Otherwise the WebView is configured, the clients and the IAMAgent bridge are attached, and
     * the URL is loaded with headers; a failure there is reported through the view model and the
     * task is finished.
     */
    @SuppressLint({"AddJavascriptInterface", "ClickableViewAccessibility", "JavascriptInterface"})
    public void startLoading(String url) throws SDKSystemException {
        timber.log.Timber.d("Actions Activity  Start loading " + url);
        timber.log.Timber.d("Actions Activity Checks network availability");
        if (!networkMonitor.isNetworkAvailable()) {
            timber.log.Timber.d("Actions Activity No internet");
            String noNetworkTitle = getResources().getString(R.string.app_name);
            String noNetworkMsg = getResources().getString(R.string.no_network_notice);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(noNetworkTitle);
            alertDialogBuilder.setMessage(noNetworkMsg);
            alertDialogBuilder.setPositiveButton(getString(R.string.btn_ok), new SettingsDialogClickListener(this));
            noNetworkDialog = alertDialogBuilder.create();
            noNetworkDialog.show();
            canExit = true;
            return;
        }
        timber.log.Timber.d("Actions Activity Setup webview");

        timber.log.Timber.d("Setup webview method started");

        // Flushes pending cookie changes before the cache and cookie handling below.
        CookieSyncManager.getInstance().sync();

        setTitle(R.string.title_welcome);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.webview_progress_bar);
        // The first load after onDestroy clears the cache and, when isAnalyticsEnabled is set, all
        // cookies; setting isSslVerify to false skips this for later loads until onDestroy sets it
        // back.
        if (AppConfig.INSTANCE.isSslVerify) {
            AppConfig.INSTANCE.isSslVerify = false;
            webView.clearCache(true);
            try {
                if (AppConfig.INSTANCE.isAnalyticsEnabled) {
                    CookieManager.getInstance().removeAllCookie();
                }
            } catch (Exception e) {
                timber.log.Timber.v(e.getMessage());
                throw new SDKSystemException(e, e.getMessage());
            }
        }
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The page reaches jsInterface under the name IAMAgent.
        webView.addJavascriptInterface(jsInterface, "IAMAgent");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(agentWebClient);
        orientation = getResources().getConfiguration().orientation;
        // Portrait queues nothing; landscape queues LANDSCAPE and any other orientation queues
        // UNDEFINED for AgentWebClient to run later.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            agentWebClient.pendingScripts.add("javascript:if (IAMCallbacks) IAMCallbacks.orientationChanged('" + (orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "UNDEFINED") + "')");
        }
        timber.log.Timber.d("Actions Activity Call cookie watcher beforLoadUrl");
        iamWebViewClient.watchUrl(url);
        timber.log.Timber.d("Actions Activity ------ started WebView flow ------");
        try {
            // Extra headers are added last, so they replace built headers with the same name; they
            // are cleared after the load and apply to this one request only.
            Map<String, String> headers = agentStateHolder.buildHeaders(url, datToken);
            headers.putAll(extraHeaders);
            webView.loadUrl(url, headers);
            logUrlAndHeaders(url, headers);
            // The cached redirect URI is cleared first so getRedirectUri works from this URL
            // rather than from a previous one.
            RedirectUriParser.getInstance().cachedRedirectUri = null;
            RedirectUriParser.getInstance().getRedirectUri(url);
            // Reset the headers
            extraHeaders.clear();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Actions Activity AgentException :", e.getMessage());
            viewModel.returnError2(e);
            timber.log.Timber.d("Actions Activity returnException, finish()");
            finishAndRemoveTask();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        timber.log.Timber.d("Actions Activity configuration changed");
        // Compared with the orientation recorded in startLoading, so the page is told only about
        // real changes, and portrait is reported as PORTRAIT here.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            agentStateHolder.runJavascript(webView, "IAMCallbacks.orientationChanged('" + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : "UNDEFINED") + "')", new String[]{"IAMCallbacks"});
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, back navigates inside it and consumes the key, so
        // onBackPressed is not called and the flag is not set.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            timber.log.Timber.d("Actions Activity onBackPressed");
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs the URL and only the header names, never their values; an empty map logs the URL alone.
     */
    public static void logUrlAndHeaders(String url, Map<String, String> headers) {
        timber.log.Timber.v("Actions Activity URL" + ":" + url);
        if (headers.size() > 0) {
            timber.log.Timber.v("Additional headers");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                timber.log.Timber.v(entry.getKey());
            }
        }
    }

}
