/*
 * Runs a forgot password web flow inside a WebView and reports its outcome to a
 * ForgotPasswordViewModel. onCreate calls setupViewModelAndClients, which wires the view model,
 * the shared AgentStateHolder and LoginStateHandler singletons, and the cookie, page and
 * JavaScript clients. It then builds the url from the intent extras. loadForgotPasswordUrl either
 * shows a no-network dialog or configures the WebView and loads the url with extra headers. Server
 * errors, a failed load and a user exit all end with a view model callback followed by finish().
 * onDestroy clears the static singletons so the next activity creates them again.
 */
package com.valsaro.forgotpassword.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import auth.feature.AppConfig;
import auth.feature.LoginState;
import app.network2.NetworkMonitor;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.forgotpassword.LayoutIds;
import app.forgotpassword.StringIds;
import app.forgotpassword.WebViewIds;
import app.forgotpassword.webview2.DismissClickListener;
import app.forgotpassword.webview2.ForgotPasswordViewModel;
import app.forgotpassword.webview.AgentJsInterface;
import app.forgotpassword.webview.AgentStateHolder;
import app.forgotpassword.webview.AgentWebViewClient;
import app.forgotpassword.webview.ConsoleWebChromeClient;
import app.forgotpassword.webview.CookieWebViewClient;
import app.forgotpassword.webview.LoginStateHandler;
import app.web.session.LoginStateHolder;
import app.web.session.RedirectUriParser;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import s2.b.k.f;
import s2.s.a0;
import s2.s.c0;
import s2.s.d0;
import s2.s.f0;
import s2.s.g0;

/**
 * Activity that shows the forgot password flow in a WebView and handles the related user
 * interface elements.
 */
public class WebViewActivity extends f {

    /**
     * Looked up in setupViewModelAndClients and again in setWebViewSettings; onPause and onKeyDown
     * check it for null.
     */
    public WebView webView;
    /**
     * Assigned only in setWebViewSettings, so updateProgress needs that method to have run first.
     */
    public ProgressBar progressBar;
    public AgentWebViewClient agentWebViewClient;
    public AgentStateHolder agentStateHolder;
    /**
     * Shared LoginStateHandler singleton; its cookieStore receives the cookie listener's updates
     * and is what the JavaScript interface hands to the page.
     */
    public LoginStateHandler sessionManager;
    public CookieWebViewClient cookieWebViewClient;
    public AgentJsInterface jsInterface;
    /**
     * Built when the activity object is constructed, with a listener that points back to this
     * activity; it is attached to the WebView in setWebViewSettings.
     */
    public ConsoleWebChromeClient chromeClient
            = new ConsoleWebChromeClient(new ProgressListener(this));
    /**
     * Set only when no network is found; onDestroy dismisses it if it is still showing.
     */
    public AlertDialog noNetworkDialog;
    public String forgotPasswordUrl;
    /**
     * Read from the "isAuthCode" extra with a default of false, then passed to buildWebViewUrl.
     */
    public boolean isAuthCodeFlow;
    public NetworkMonitor networkMonitor;
    public ForgotPasswordViewModel webViewModel;
    /**
     * Read from the "dat_token" extra. It goes to AgentWebViewClient, to the view model's
     * consentInput and to buildHeaders.
     */
    public String datToken;
    /**
     * A statusCode equal to this value, or no statusCode at all, makes ServerErrorHandler fall
     * back to the WebView's own error code.
     */
    public static final int DEFAULT_STATUS = 0;
    /**
     * Merged over the built headers for one load, then cleared; setupViewModelAndClients creates a
     * new map each time it runs.
     */
    public Map<String, String> extraHeaders;

    /**
     * Last orientation seen, so onConfigurationChanged tells the page only about real changes.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Flags to record when the current activity may be considered as left.
     */
    public int leaveFlags = 0;
    /**
     * Set by onUserLeaveHint; onPause only logs it.
     */
    private static final int SUSPEND = 1;
    /**
     * Set by onBackPressed; onPause acts on it.
     */
    private static final int EXIT = 1 << 1;
    public boolean pendingFinish = false;
    /**
     * True after the url could not be built or the no-network dialog was shown; only then does a
     * back press reach the default handling.
     */
    public boolean finishOnBack = false;
    /**
     * Makes the stop event log once until onDestroy resets it.
     */
    public boolean stopEventSent = false;

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window.
        if (this.noNetworkDialog != null && this.noNetworkDialog.isShowing()) {
            this.noNetworkDialog.dismiss();
        }
        stopEventSent = false;
        finishOnBack = false;
        pendingFinish = false;
        // Clearing the context and the static instance makes the next setupViewModelAndClients
        // create a new holder bound to a new context.
        this.agentStateHolder.context = null;
        AgentStateHolder.instance = null;
        // The page client keeps its own reference to a holder, so that holder's context is cleared
        // as well.
        AgentStateHolder clientStateHolder = this.agentWebViewClient.agentStateHolder;
        if (clientStateHolder != null) {
            clientStateHolder.context = null;
            AgentStateHolder.instance = null;
        }
        // Same reset for the login state singleton, which setupViewModelAndClients recreates when
        // it is null.
        this.sessionManager.context = null;
        LoginStateHandler.instance = null;
        timber.log.Timber.d("onDestroy");
        super.onDestroy();
    }

    /**
     * Returns the trimmed error_description when the description is JSON and that field is not
     * blank, and otherwise returns the description unchanged. Example: '{"error_description":"
     * Invalid token "}' gives "Invalid token", while "Bad gateway" fails to parse, is logged and
     * comes back as is.
     */
    public static String extractErrorDescription(WebViewActivity host, String description) {
        String errorDescription = description;
        try {
            JSONObject jObject = new JSONObject(description);
            if (jObject.has("error_description")) {
                String desc = jObject.getString("error_description").trim();
                if (!desc.isEmpty()) {
                    errorDescription = desc;
                }
            }
        } catch (JSONException e) {
            timber.log.Timber.e(e, "unexpected JSON can't be parsed");
        }
        return errorDescription;
    }

    /**
     * Logs the url and the names of the additional headers.
     *
     */
    public static void logRequest(String url, Map<String, String> headers) {
        timber.log.Timber.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        timber.log.Timber.v("URL:" + url);
        if (headers.size() > 0) {
            timber.log.Timber.v("Additional headers");
            for (Map.Entry<String,String> entry : headers.entrySet()) {
                timber.log.Timber.v(entry.getKey());
            }
        }
        timber.log.Timber.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }

    /**
     * Attached to AgentWebViewClient in setupViewModelAndClients. It reports a server error to the
     * view model and closes the screen.
     */
    public class ServerErrorHandler implements AgentWebViewClient.ServerErrorListener {

        @Override
        public void onServerError(int errorCode, String description, String failingUrl) {
            timber.log.Timber.e("Server error errorCode = " + errorCode +
                    ", description = " + description);
            // A statusCode inside the JSON description takes priority over errorCode. Example:
            // errorCode 500 with '{"statusCode":403,"error_description":"Forbidden"}' reports 403
            // and "Forbidden". Text that is not JSON, or a statusCode of 0, reports 500.
            int backendErrorCode;
            try {
                JSONObject jObject = new JSONObject(description);
                if (jObject.has("statusCode")) {
                    backendErrorCode = jObject.getInt("statusCode");
                } else {
                    backendErrorCode = DEFAULT_STATUS;
                }
            } catch (JSONException e) {
                timber.log.Timber.e(e, "unexpected JSON can't be parsed");
                backendErrorCode = DEFAULT_STATUS;
            }
            if (backendErrorCode != DEFAULT_STATUS) {
                webViewModel.onWebViewClosed(backendErrorCode,
                        extractErrorDescription(WebViewActivity.this, description), failingUrl);
            } else {
                webViewModel.onWebViewClosed(errorCode,
                        extractErrorDescription(WebViewActivity.this, description), failingUrl);
            }

            timber.log.Timber.d("onReceivedError, finish()");
            // The activity finishes whichever code was reported.
            WebViewActivity.this.finish();
        }
    }

    /**
     * Builds the forgot password url from the intent extras and starts loading it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.d("ForgotPassword Activity Xml attached");
        setContentView(LayoutIds.activity_web_view);
        try {
            // A setup failure is only logged, and the steps below still run.
            setupViewModelAndClients();
        } catch (ASDKException e) {
            timber.log.Timber.e(e);
        }
        final HashMap<String, String> oAuthParams =
                (HashMap<String, String>) getIntent().getSerializableExtra("oAuthParams");
        // A missing user_id extra becomes an empty string.
        String userId = getIntent().getExtras().getString("user_id", "");

        try {
            // Missing oAuthParams raise a NULL_VALUE error that the catch below handles the same
            // way as a failed url build.
            if (oAuthParams == null) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.NULL_VALUE, "OauthParams are missing");
            }
            timber.log.Timber.d("ForgotPassword Activity  Attempt to find forgot password url");
            forgotPasswordUrl = webViewModel.buildWebViewUrl(isAuthCodeFlow,
                    oAuthParams, userId);
            timber.log.Timber.d("ForgotPassword Activity  Forgot password url: " + forgotPasswordUrl);
            // Reached only when the url was built; otherwise nothing loads and finishOnBack lets
            // Back close the screen.
            loadForgotPasswordUrl(forgotPasswordUrl);

        } catch (ASDKException ex) {
            timber.log.Timber.e(ex, "ForgotPassword Activity Unable to build forgot password url");
            // Without this, onBackPressed would swallow the key and the empty screen could not be
            // left by Back.
            finishOnBack = true;
        }
    }

    /**
     * Must run before loadForgotPasswordUrl, which relies on networkMonitor, jsInterface,
     * agentWebViewClient, cookieWebViewClient and extraHeaders being set here.
     */
    public final void setupViewModelAndClients() throws ASDKException {
        timber.log.Timber.d("ForgotPassword Activity Found webview UI element");
        webView = findViewById(WebViewIds.webView);
        timber.log.Timber.d("ForgotPassword Activity Created WebViewModel instance");
        // Looks up the view model under its default key, creating and storing it when missing
        g0 viewModelStore = getViewModelStore();
        c0 viewModelFactory = getDefaultViewModelProviderFactory();
        String canonicalName = ForgotPasswordViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the prefix plus the canonical class name, here
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.forgotpassword.webview2.ForgotPasswordViewModel".
        String viewModelKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        a0 viewModel = viewModelStore.a.get(viewModelKey);
        // An existing entry of the right type is reused. Otherwise the factory makes a new one,
        // which is stored under the key, and any value it replaces gets its a() call.
        if (ForgotPasswordViewModel.class.isInstance(viewModel)) {
            if (viewModelFactory instanceof f0) {
                ((f0) viewModelFactory).b(viewModel);
            }
        } else {
            viewModel = viewModelFactory instanceof d0
                    ? ((d0) viewModelFactory).c(viewModelKey, ForgotPasswordViewModel.class)
                    : viewModelFactory.a(ForgotPasswordViewModel.class);
            a0 previousViewModel = viewModelStore.a.put(viewModelKey, viewModel);
            if (previousViewModel != null) {
                previousViewModel.a();
            }
        }
        webViewModel = (ForgotPasswordViewModel) viewModel;
        networkMonitor = NetworkMonitor.getInstance(getApplicationContext());
        extraHeaders = new HashMap<>();
        Context applicationContext = getApplicationContext();
        // Created with the application context only when no instance exists, so later activities
        // reuse it until onDestroy clears it.
        if (AgentStateHolder.instance == null) {
            AgentStateHolder.instance = new AgentStateHolder(applicationContext);
        }
        agentStateHolder = AgentStateHolder.instance;

        timber.log.Timber.d("ForgotPassword Activity Created IAMAgentStateHolder & CookieWatcher instances");
        EnvironmentConfig environmentConfig = EnvironmentConfig.INSTANCE;
        // The session host and the cookie host both come from the "WEBVIEW_HOST" value of the same
        // environment, so they are equal.
        String sessionHost = environmentConfig.getConfigValue(webViewModel.environment.environment, "WEBVIEW_HOST");
        if (LoginStateHandler.instance == null) {
            LoginStateHandler.instance = new LoginStateHandler(getApplicationContext(), sessionHost);
        }
        sessionManager = LoginStateHandler.instance;
        String cookieHost = environmentConfig.getConfigValue(webViewModel.environment.environment, "WEBVIEW_HOST");
        // The listener mirrors cookie changes into the shared cookie store. Removing
        // IAM_SESSION_ID also marks the login state as LOGGED_OUT.
        cookieWebViewClient = new CookieWebViewClient(cookieHost, ".*", new CookieWebViewClient.CookieListener() {
            @Override
            public void onCookieAdded(String key, String value) {
                timber.log.Timber.v("cookie added: " + key);
                sessionManager.cookieStore.cookies.put(key, value);
            }

            @Override
            public void onCookieRemoved(String key) {
                timber.log.Timber.v("cookie removed: " + key);
                sessionManager.cookieStore.cookies.remove(key);
                if ("IAM_SESSION_ID".equals(key)) {
                    sessionManager.cookieStore.setLoginState(LoginState.LOGGED_OUT);
                }
            }
        });
        timber.log.Timber.d("ForgotPassword Activity Created IAMWebViewClient instance");

        datToken = getIntent().getStringExtra("dat_token");
        // ServerErrorHandler is connected here, so page server errors end in onWebViewClosed and
        // finish().
        agentWebViewClient = new AgentWebViewClient(this, cookieWebViewClient, new ServerErrorHandler(), datToken);
        timber.log.Timber.d("ForgotPassword Activity Created IAMAgentJsInterfaceImpl instance");
        // The page reads the same cookie store that the cookie listener updates.
        jsInterface = new AgentJsInterface(new AgentJsInterface.LoginStateProvider() {
            @Override
            public LoginStateHolder getLoginStateHandler() {
                timber.log.Timber.d("ForgotPassword Activity  getLoginStateHandler method called");
                return sessionManager.cookieStore;
            }
        });
        isAuthCodeFlow = getIntent().getBooleanExtra("isAuthCode", false);
        // consentInput is null when the dat_token extra is absent.
        webViewModel.consentInput = datToken;
        timber.log.Timber.d("ForgotPassword Activity Is AuthCode flow: " + isAuthCodeFlow);
    }

    /**
     * Bit test on {@link #leaveFlags}.
     * @param flag
     *         the mask to test.
     * @return true when any bit of the mask is set in {@link #leaveFlags}.
     */
    public final boolean hasLeaveFlag(int flag) {
        // With both flags set, leaveFlags is 3, so EXIT (2) and SUSPEND (1) both test true; after
        // onResume resets it to 0, both test false.
        return  (flag & leaveFlags) != 0;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        timber.log.Timber.d("Agent activity paused: " + hasLeaveFlag(EXIT) + "/" + hasLeaveFlag(SUSPEND));
        // EXIT is set by onBackPressed, so any pause after that back press stops loading, reports
        // USER_CLOSED_UI to the view model and finishes the activity. The error is thrown and
        // caught at once so it reaches onWebViewError as an Exception.
        if (hasLeaveFlag(EXIT)) {
            timber.log.Timber.d("Cancelling ongoing API call");
            if (webView != null) {
                webView.stopLoading();
            }
            try {
                throw ExceptionMapper.getInstance().customError(ErrorCode.USER_CLOSED_UI, "User closed UI");
            } catch (Exception e) {
                webViewModel.onWebViewError(e);
                timber.log.Timber.d("onReceivedError, finish()");
                finish();
            }

        }
        super.onPause();
        timber.log.Timber.d("onPause");
    }

    /**
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        // With a page loaded, the leave flags are kept, so an EXIT from an earlier back press
        // still applies at the next pause; with no page, they are cleared.
        if (webView != null && webView.getUrl() != null) {
            timber.log.Timber.d("resuming from lock screen");
        } else {
            leaveFlags = 0;
        }
        super.onResume();
        timber.log.Timber.d("onResume");
    }
    @Override
    public void onStop() {
        super.onStop();
        timber.log.Timber.d("onStop");
        // Runs on the first stop of this instance only; onDestroy resets the flag.
        if (!stopEventSent) {
           timber.log.Timber.e("Analytics Event Triggered for view stop");
            stopEventSent = true;
        }
    }

    /**
     *
     * Records the Back key press event.
     *
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history to go back to, the key goes to the WebView and is consumed, so
        // onBackPressed does not run and EXIT is not set.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            timber.log.Timber.d("onBackPressed");
            webView.goBack();
            return true;
        }
        // Without history, Back falls through to the default handling, which leads to
        // onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     *
     * Records the Back key press event.
     *
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // EXIT is set before the finishOnBack check. A swallowed back press still makes the next
        // onPause report USER_CLOSED_UI and finish.
        leaveFlags |= EXIT;
        timber.log.Timber.d("onBackPressed");
        if (!finishOnBack) {
            return;
        }
        // With finishOnBack true, the default handling closes the activity, and its onPause also
        // sees EXIT.
        super.onBackPressed();
    }

    /**
     *
     * Notifies the loaded page of orientation changes.
     *
     * (non-Javadoc)
     *
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        timber.log.Timber.d("configuration changed");
        int newOrientation = newConfig.orientation;
        // Example: rotating from portrait to landscape runs
        // "IAMCallbacks.orientationChanged('LANDSCAPE')". Any orientation other than landscape or
        // portrait is sent as 'UNDEFINED'.
        if (newOrientation != orientation) {
            orientation = newOrientation;
            agentStateHolder.runJavascript(webView, "IAMCallbacks.orientationChanged('"
                    + ((orientation == Configuration.ORIENTATION_LANDSCAPE) ? "LANDSCAPE"
                    : (orientation == Configuration.ORIENTATION_PORTRAIT) ? "PORTRAIT" : "UNDEFINED")
                    + "')", new String[]{"IAMCallbacks"});
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Adds no items of its own.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * @see android.app.Activity#onUserLeaveHint()
     */
    @Override
    public void onUserLeaveHint() {
        timber.log.Timber.d("onUserLeaveHint");
        // Pressing Home sets SUSPEND, which onPause only logs.
        leaveFlags |= SUSPEND;
        super.onUserLeaveHint();
    }

    /**
     * Zero shows the bar, and 100 hides it.
     */
    public void updateProgress(int state) {
        timber.log.Timber.v("" + state);
        // Values between 0 and 100, such as 45, only move the bar and leave its visibility
        // unchanged.
        if (0 == state) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        progressBar.setProgress(state);
    }

    public void loadForgotPasswordUrl(String url) {
        timber.log.Timber.d("ForgotPassword Activity  Start loading " + url);
        timber.log.Timber.d("Checks network availability");

        // Without a network, the WebView is neither configured nor loaded. The non-cancelable
        // dialog can only be closed through its OK button, and Back is allowed to finish.
        if (!networkMonitor.isNetworkAvailable()) {
            timber.log.Timber.d( "ForgotPassword Activity No internet" );
            String appText = getResources().getString(StringIds.app_name);
            String NoInternetMsg = getResources().getString(StringIds.no_network_notice);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(appText);
            builder.setMessage(NoInternetMsg);
            DismissClickListener listener = new DismissClickListener(this);

            builder.setPositiveButton(WebViewActivity.this.getString(StringIds.btn_ok), listener);

            noNetworkDialog = builder.create();
            noNetworkDialog.show();
            finishOnBack = true;
        } else {
            timber.log.Timber.d("ForgotPassword Activity Setup webview");
            setWebViewSettings(url);
        }
    }

    private void setWebViewSettings(String url) {
        timber.log.Timber.d("Setup webview method started");
        final String fullUrl= url;
        // Flushes stored cookies before the cookie store is used.
        CookieSyncManager.getInstance().sync();
        setTitle(StringIds.title_welcome);

        webView = findViewById(WebViewIds.webView);
        progressBar = findViewById(WebViewIds.webview_progress_bar);

        AppConfig appConfig = AppConfig.INSTANCE;
        // isSslVerify on the shared AppConfig works as a one-time trigger. It is reset first, then
        // the cache and cookies are wiped, and the "<environment>clearcache" preference is saved
        // with the now-false value.
        if (appConfig.isSslVerify) {
            appConfig.isSslVerify = false;

            //---------- Clear for One Time Only -----------------
            webView.clearCache(true);

            try {
                // A failure while removing cookies is logged and does not stop setup.
                CookieManager.getInstance().removeAllCookie();
            }catch (Exception e) {
                timber.log.Timber.v(e.getMessage());
            }

            try {
                SharedPreferences preferences =
                        getSharedPreferences("com.valsaro.forgotPasswordSdk", Context.MODE_PRIVATE);

                // A null preferences object raises ILLEGAL_STATE, which the catch only logs.
                if (preferences != null) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(AppConfig.INSTANCE.environment + "clearcache",
                            appConfig.isSslVerify);

                    editor.commit();

                } else {
                    throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE,
                            "unable to fetch SharedPreferences");
                }
            }catch (ASDKException ex){
                timber.log.Timber.e(ex);
            }
        }

        // JavaScript is on for the page and its bridge; file access, saved passwords and automatic
        // window opening are off, and pinch zoom works without on-screen controls.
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
        // Scripts on the page reach jsInterface under the name IAMAgent.
        webView.addJavascriptInterface(jsInterface, "IAMAgent");

        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(agentWebViewClient);
        this.orientation = this.getResources().getConfiguration().orientation;
        // The page is not loaded yet, so a non-portrait orientation is queued on the page client
        // instead of run. The queued script checks that IAMCallbacks exists first. Nothing is
        // queued in portrait.
        if (this.orientation != Configuration.ORIENTATION_PORTRAIT) {
            agentWebViewClient.pendingScripts.add("javascript:if (IAMCallbacks)"
                    + " IAMCallbacks.orientationChanged('" + ((orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ? "LANDSCAPE" : ((this.orientation == Configuration.ORIENTATION_PORTRAIT)
                    ? "PORTRAIT" : "UNDEFINED")) + "')");
        }

        timber.log.Timber.d("ForgotPassword Activity Call cookie watcher beforLoadUrl");
        // The cookie client is given the url before loading starts.
        cookieWebViewClient.watchUrl(fullUrl);
        timber.log.Timber.d("------ started WebView flow ------");
        try {

            final Map<String, String> headers = agentStateHolder.buildHeaders(fullUrl, datToken);
            // extraHeaders overwrite built headers that have the same name.
            headers.putAll(extraHeaders);

            timber.log.Timber.d("REM webview open event captured");
            webView.loadUrl(fullUrl, headers);

            logRequest(fullUrl, headers);
            // The cached redirect is cleared before it is worked out again for this url.
            RedirectUriParser.getInstance().cachedRedirectUri = null;
            RedirectUriParser.getInstance().getRedirectUri(fullUrl);
            // Clearing after the load limits the extra headers to this request.
            extraHeaders.clear();
        } catch (Exception ex) {
            // Any failure while building headers or starting the load reports the exception to the
            // view model and closes the screen.
            timber.log.Timber.e(ex, "AgentException :");
            timber.log.Timber.e(ex);
            webViewModel.onWebViewError(ex);
            finish();
        }
    }

    /**
     * Hands the chrome client's page progress to this activity.
     */
    public static final class ProgressListener implements ConsoleWebChromeClient.WebChromeListener {
        /**
         * Set when chromeClient is built as a field initializer, which ties the chrome client to
         * this activity.
         */
        public final WebViewActivity activity;

        public ProgressListener(WebViewActivity activity) {
            this.activity = activity;
        }
    }
}
