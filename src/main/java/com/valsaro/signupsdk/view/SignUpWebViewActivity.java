/*
 * Hosts the sign-up web page in a WebView and reports how it ends. onCreate reads the ApiRequest
 * and data token from the intent and wires a JavaScript bridge, the chrome and web clients and a
 * CookieWatcher. It then builds the sign-up URL and calls loadSignUpUrl, which either shows a
 * no-network dialog or loads the page with built headers and starts a tracked API call. closeFlags
 * records how the user left, and onPause turns a back close into a reported user-closed error.
 * Page errors go through ApiErrorHandler, which records analytics, notifies the static callback
 * and finishes.
 */
package com.valsaro.signupsdk.view;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import auth.feature.AppConfig;
import app.network2.NetworkMonitor;
import b.v.f.session.SessionAction;
import app.timesync.NetworkTimeClient;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.helpers.Helpers;
import app.rem.transaction.RemReportManager;
import signup.ActivityIds;
import signup.StringIds;
import signup.ViewIds;
import signup.callback.SignUpListener;
import app.signup.handler.DialogOkListener;
import app.signup.handler.SignUpListenerImpl;
import signup.model.ApiRequest;
import signup.model.SignUpError;
import app.signup.viewmodel.SignUpViewModel;
import signup.webview.CookieWatcher;
import signup.webview.RedirectUriResolver;
import signup.webview.SignUpChromeClient;
import signup.webview.SignUpWebHelper;
import signup.webview.SignUpWebViewClient;
import signup.webview.WebViewBridge;
import app.auth.ras.response.SessionPrefs;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class SignUpWebViewActivity extends AppCompatActivity {

  /**
   * Static, so one listener is shared by all instances; this class only reads it.
   */
  public static SignUpListener callback;
  /**
   * Bit flags combined in closeFlags: 1 means the user left through the leave hint and 2 means
   * back. hasFlag tests a single bit, so both can be set at once, giving the value 3.
   */
  private static final int CLOSED_BY_USER_ONPAUSE = 1;
  private static final int CLOSED_BY_USER_ONBACK = 1 << 1;

  public SignUpViewModel viewModel;
  public WebView webView;
  public WebViewBridge jsInterface;
  public SignUpChromeClient webChromeClient;
  public SignUpWebViewClient webViewClient;
  public ProgressBar progressBar;
  public AlertDialog noNetworkDialog;
  public NetworkMonitor networkMonitor;
  public NetworkTimeClient timeProvider;

  public SessionPrefs tracker;
  public SessionAction.Builder eventBuilder;

  public ApiRequest apiRequest;
  public String dataToken;
  public CookieWatcher agent;
  /**
   * Captured once in onCreate from the current configuration and used to queue the
   * starting-orientation script.
   */
  public int orientation = Configuration.ORIENTATION_UNDEFINED;
  public int closeFlags = 0;
  /**
   * Emptied by a back press and by trackClose(true); trackClose(false) appends the close event
   * here instead.
   */
  public List<SessionAction> pendingEvents = new ArrayList<>();

  @Override
  public void onBackPressed() {
    // The back flag is set before super.onBackPressed, so the onPause that follows sees it and
    // reports a user-closed error.
    closeFlags |= CLOSED_BY_USER_ONBACK;
    timber.log.Timber.d("onBackPressed");
    pendingEvents.clear();
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // A window feature must be requested before any content is set, so this call comes before
    // setContentView.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    super.onCreate(savedInstanceState);
    setContentView(ActivityIds.activity_sign_up_web_view);
    viewModel = new ViewModelProvider(this).get(SignUpViewModel.class);
    networkMonitor = NetworkMonitor.getInstance(this);
    try {
      // A failure here is only logged, and tracker stays null.
      tracker = new SessionPrefs(this.getApplicationContext());
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
    webView = findViewById(ViewIds.webview);
    progressBar = findViewById(ViewIds.webview_progress_bar);
    Bundle extras = getIntent().getExtras();

    if (extras != null) {
      apiRequest = extras.getParcelable("apiRequest");
      // Read from the key "datToken". Both values stay null when there are no extras, and a null
      // apiRequest changes how onKeyDown treats the back key.
      dataToken = extras.getString("datToken");
    }
    jsInterface = new WebViewBridge(viewModel, new WebViewBridge.Callback() {
    });
    webChromeClient = new SignUpChromeClient(new SignUpListenerImpl(this));
    agent =
        new CookieWatcher("SignUp WebView", ".*", new CookieWatcher.WatcherCallback() {
          @Override
          public void onCookieUpdate(String s, String s1) {
          }

          // When the watched session ends, each tracked cookie is removed by name, and then the
          // map itself is emptied.
          @Override
          public void onSessionEnd(String s) {
            CookieWatcher watcher = SignUpWebViewActivity.this.agent;
            for (String name : watcher.cookies.keySet()) {
              watcher.removeCookie(name);
            }
            watcher.cookies.clear();
          }
        });
    setTitle(StringIds.title_welcome);

    // The data token goes to the web client here and also into the request headers in
    // loadSignUpUrl.
    webViewClient = new SignUpWebViewClient(agent, new ApiErrorHandler(), getApplicationContext(),
        dataToken);
    orientation = this.getResources().getConfiguration().orientation;

    CookieSyncManager.getInstance().sync();
    // File access and password saving are turned off. JavaScript is enabled because the page talks
    // to the app through the SignUpAgent interface added below.
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setSavePassword(false);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setSupportZoom(true);
    // Pinch zoom is allowed, but the on-screen zoom buttons are hidden by the next setting.
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.addJavascriptInterface(jsInterface, "SignUpAgent");
    webView.setWebChromeClient(webChromeClient);
    webView.setWebViewClient(webViewClient);
    // Queue a script that reports a non-portrait starting orientation to the page.
    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
      // Any non-portrait value other than landscape, such as undefined, is still reported to the
      // page as PORTRAIT.
      String script = "javascript:if (SignUpCallbacks) SignUpCallbacks.orientationChanged('"
          + (orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "PORTRAIT") + "')";
      webViewClient.pendingScripts.add(script);
    }

    try {
      timeProvider = NetworkTimeClient.getInstance(getApplicationContext());
      String url;
      try {
        SignUpWebHelper signUpWebHelper = new SignUpWebHelper();
        url = signUpWebHelper.buildSignUpUrl(apiRequest, AppConfig.INSTANCE.environment,
            AppConfig.INSTANCE.isCacheEnabled);
      } catch (ASDKException e) {
        timber.log.Timber.e(e);
        // A missing URL becomes a MISSING_INPUT error. The outer catch only logs it, so the page
        // is never loaded and the activity stays open.
        throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "url for signup is missing");
      }
      loadSignUpUrl(url);
    } catch (ASDKException e) {
      timber.log.Timber.e(e);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    try {
      // Fetched again on every start, so trackApiStart and trackClose use the latest instance. On
      // failure the previous value is kept.
      timeProvider = NetworkTimeClient.getInstance(getApplicationContext());
    } catch (ASDKException e) {
      timber.log.Timber.e(e);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismissed here so the dialog is not left attached to a destroyed window.
    if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
      noNetworkDialog.dismiss();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The flag is set only when the key does not just move back in web history.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
      timber.log.Timber.d("onBackPressed");
      if (apiRequest != null) {
        webView.goBack();
        return true;
      } else {
        closeFlags |= CLOSED_BY_USER_ONBACK;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
          apiRequest = extras.getParcelable("apiRequest");
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onUserLeaveHint() {
    timber.log.Timber.d("onUserLeaveHint");
    // onPause acts only on the back flag, so this bit appears only in its log line.
    closeFlags |= CLOSED_BY_USER_ONPAUSE;
    super.onUserLeaveHint();
  }

  @Override
  public void onPause() {
    timber.log.Timber.d("Agent activity paused: " + hasFlag(CLOSED_BY_USER_ONBACK) + "/" + hasFlag(
        CLOSED_BY_USER_ONPAUSE));
    // On a back close, loading stops and a USER_CLOSED_UI error is built, thrown and caught at
    // once. The caught exception goes to reportError, and then the activity finishes.
    if (hasFlag(CLOSED_BY_USER_ONBACK)) {
      timber.log.Timber.d("Cancelling ongoing API call");
      if (webView != null) {
        webView.stopLoading();
      }
      try {
        throw ExceptionMapper.getInstance().customError(ErrorCode.USER_CLOSED_UI, "User closed UI");
      } catch (Exception e) {
        timber.log.Timber.d("onPause Current signup page, finish()");
        reportError(e);
        finish();
      }
    }
    super.onPause();
    timber.log.Timber.d("onPause");
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void loadSignUpUrl(String url) {
    // Without a network, only the dialog is shown; nothing is loaded or tracked. The dialog is
    // kept in a field so onDestroy can dismiss it.
    if (!networkMonitor.isNetworkAvailable()) {
      String title = getResources().getString(StringIds.app_name);
      String message = getResources().getString(StringIds.no_network_notice);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(false);
      builder.setTitle(title);
      builder.setMessage(message);
      builder.setPositiveButton(getString(StringIds.btn_ok), DialogOkListener.okListener);
      noNetworkDialog = builder.create();
      noNetworkDialog.show();
    } else {
      try {
        SignUpWebHelper signUpWebHelper = new SignUpWebHelper();
        Map<String, String> headers =
            signUpWebHelper.buildHeaders(url, getApplicationContext(), dataToken);
        // Cookie watching and the API start event are set up before the load, so the recorded
        // start time comes before the page request.
        agent.watch(url);
        trackApiStart(url);
        webView.loadUrl(url, headers);
        viewModel.startSignUp(url, headers);
        // The previous redirect URI is cleared before one is resolved for this URL.
        RedirectUriResolver.getInstance().redirectUri = null;
        RedirectUriResolver.getInstance().resolveRedirectUri(url);
      } catch (Exception e) {
        // Any failure while building headers or loading is reported to the callback and analytics,
        // and then the activity finishes.
        timber.log.Timber.e(e);
        reportError(e);
        finish();
      }
    }
  }

  public final void trackApiStart(String url) {
    // Replaced on every call, so ApiErrorHandler and reportError always add to the builder from
    // the latest load.
    eventBuilder = new SessionAction.Builder();
    eventBuilder.withParam("actionName", "SignUp");
    eventBuilder.withParam("apiRoute", url);
    eventBuilder.withParam("apiProvider", "eui");
    Helpers.putValue(timeProvider, eventBuilder, "apiStartTime");
  }

  public final void trackClose(boolean sendNow) {
    SessionAction.Builder builder = new SessionAction.Builder();
    builder.withParam("actionName", "web_close");
    builder.putTime("actionStartTime", timeProvider.getCachedTime2());
    SessionAction event = builder.build();
    // With sendNow true, any queued close events are dropped; with false, this event is queued.
    // The event is recorded in both cases.
    if (sendNow) {
      pendingEvents.clear();
    } else {
      pendingEvents.add(event);
    }
    RemReportManager.recordAction(this, event, RemReportManager.ReportTarget.current());
  }

  public final boolean hasFlag(int flag) {
    // Example: with closeFlags 3, hasFlag(2) computes 2 & 3 = 2, which is non-zero, so it returns
    // true.
    return (flag & closeFlags) != 0;
  }

  public class ApiErrorHandler implements SignUpWebViewClient.Callback {
    public SignUpWebViewActivity getActivity() {
      return SignUpWebViewActivity.this;
    }

    @Override
    public void onError(final int statusCode, String errorDescription, String failingUrl) {
      b.l.f.e gson = new b.l.f.e();
      gson.b();

      Object resp = gson.a()
          .fromJson(errorDescription, SignUpError.class);
      SignUpError error = (SignUpError) b.l.e.x.h.L1(SignUpError.class)
          .cast(resp);
      // A null parse result throws here, before any reporting is done.
      Objects.requireNonNull(error);
      boolean isRoe = AppConfig.INSTANCE.isCacheEnabled;
      try {
        RemReportManager.ReportTarget.setStatus("failed");
        // A statusCode of -1 is reported as "500"; any other code is sent as its own number, so
        // 404 becomes "404".
        eventBuilder.withParam("apiHttpStatus", statusCode == -1 ? "500" : String.valueOf(statusCode));
        // The OAuth parameters of apiRequest are sent as a JSON string. A failure anywhere in this
        // block is only logged.
        SessionAction event = RemReportManager.parseResponse(eventBuilder, errorDescription,
            new JSONObject(apiRequest.oauthParameters).toString(), SignUpWebViewActivity.this.timeProvider.getCachedTime());
        RemReportManager.recordAction(SignUpWebViewActivity.this, event, RemReportManager.ReportTarget.current());
        trackClose(true);
      } catch (Exception e) {
        timber.log.Timber.d(e.getMessage());
      }
      // Runs whether or not the reporting above succeeded, and then the activity closes.
      SignUpWebViewActivity.callback.onError(error);
      SignUpWebViewActivity.this.finish();
    }
  }

  public final void reportError(Exception error) {
    // The callback is notified first, so it hears about the failure even if the analytics below
    // throw.
    if (callback != null) {
      callback.onFailure(error);
    }
    try {
      timber.log.Timber.d("REM webview close event captured");
      if (this.eventBuilder == null) {
        // If no load has been tracked yet, a start event with a blank route is created so the
        // error has a builder to attach to.
        this.trackApiStart("");
      }
      RemReportManager.recordError(this.eventBuilder, error, this.timeProvider.getCachedTime());
      RemReportManager.recordAction(this.getApplicationContext(), this.eventBuilder.build(), RemReportManager.ReportTarget.current());
      this.trackClose(true);
    } catch (Exception e) {
      timber.log.Timber.e(e, Helpers.appendExceptionMessage(e, Helpers.newBuilder("REM exception :")));
    }
  }

  public void updateProgress(int progress) {
    // 0 shows the bar, and 100 hides it.
    if (progress == 0) {
      progressBar.setVisibility(View.VISIBLE);
    } else if (progress == 100) {
      progressBar.setVisibility(View.INVISIBLE);
    }
    // The progress value is applied every time; values from 1 to 99 leave the bar's visibility as
    // it was.
    progressBar.setProgress(progress);
  }
}
