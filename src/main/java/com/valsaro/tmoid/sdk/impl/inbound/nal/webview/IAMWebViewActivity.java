package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.SUPLinkProfileResponse;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * The sign-in web screen. It is started with a request under "apiRequest" whose action picks the
 * page (IAMWebPresenter); IAMWebViewClient watches the redirects and this screen returns the code,
 * the profile-link answer or the error to the agent's current call.
 */
public class IAMWebViewActivity extends AppCompatActivity implements IAMWebView,
        IAMWebViewClient.ActivityInterface, IAMWebChromeClient.ActivityInterface {

    private static final String TAG = "IAMWebViewActivity";

    @Inject
    NetworkUtils networkUtils;
    @Inject
    DevLog devLog;
    @Inject
    RemActionFactory remActionFactory;
    @Inject
    IAMHttpUtils iamHttpUtils;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    AccessTokenSerializer accessTokenSerializer;
    @Inject
    AuthCodeSerializer authCodeSerializer;
    @Inject
    SsoManager ssoManager;
    @Inject
    AndroidUtils utils;

    APIRequest api_request;

    private IAMWebPresenter presenter;
    private WebView webView;
    private ProgressBar progressBar;
    private boolean returned;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.create(this).getComponent().inject(this);
        devLog.init();

        FrameLayout layout = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        String base = iamAgentStateHolder.getConfiguration().getWEBVIEW();
        webView.setWebViewClient(new IAMWebViewClient(new CookieWatcher(base), this));
        webView.setWebChromeClient(new IAMWebChromeClient(this));
        progressBar = new ProgressBar(this);
        layout.addView(webView);
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        setContentView(layout);

        presenter = new IAMWebPresenter(this);
        APIRequest request = getIntent().getParcelableExtra("apiRequest");
        if (request != null) {
            presenter.startWebViewFlow(this, request);
        } else {
            openDashboardPage();
        }
    }

    public static void log_loadUrl(String url, Map<String, String> headers) {
        Log.d(TAG, "loadUrl " + url + (headers == null ? "" : " headers=" + headers.keySet()));
    }

    /** With no request, the screen shows the sign-in site's start page. */
    public void openDashboardPage() {
        startWebViewUrl(iamAgentStateHolder.getConfiguration().getWEBVIEW());
    }

    public void startWebViewUrl(String url) {
        Map<String, String> headers = null;
        try {
            headers = iamHttpUtils.createIAMHeadersMap(url);
        } catch (Exception e) {
            Log.w(TAG, "loading without IAM headers", e);
        }
        log_loadUrl(url, headers);
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    /** App-to-web sign-in runs in the browser; the redirect comes back to the app. */
    public void startAppToWebBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        finish();
    }

    @Override
    public void startBioDeRegister() {
        presenter.deregisterBioWithMail(this, true);
    }

    @Override
    public Context getApplicationCtx() {
        return getApplicationContext();
    }

    @Override
    public void beforePageLoad(String url) {
        loading(0);
    }

    @Override
    public void afterPageLoad(String url) {
        loading(100);
    }

    @Override
    public void loading(int progress) {
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the code of the redirect: an authorization code when the store says the flow asks
     * for one, otherwise the access token as the server sent it.
     */
    @Override
    public void returnAuthorizationCode(String code) {
        APIResponse response = new APIResponse(getApplicationContext());
        boolean isAuthCode = ((State) Store.getInstance().getState()).isAuthCode();
        response.setIsAuthCode(isAuthCode);
        if (isAuthCode) {
            response.setAuthCode(authCodeSerializer.toString(ImmutableAuthCode.builder()
                    .code(code)
                    .ssoSessionId("")
                    .ssoSessionTtl("")
                    .uuid("")
                    .session_number("")
                    .statusCode("")
                    .redirectUri(api_request == null ? "" : String.valueOf(
                            api_request.getOauthParameters().get(APIRequest.KEY_REDIRECT_URI)))
                    .userInput(new UserInput())
                    .refreshToken("")
                    .build()));
        } else {
            response.setToken(code);
        }
        finishWith(response);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        Log.w(TAG, "error " + errorCode + " " + description + " at " + failingUrl);
        if (errorCode == -1) {
            WebClientException error = IAMWebViewClient.extractErrorFromURL(failingUrl);
            APIResponse response = new APIResponse(getApplicationContext());
            response.setAgent_exception(error != null ? error : new WebClientException(description));
            finishWith(response);
        }
    }

    @Override
    public void contactUsBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public APIRequest getCall() {
        return api_request;
    }

    @Override
    public void returnToAgent(SUPLinkProfileResponse response) {
        returned = true;
        presenter.returnToAgent(response);
        finish();
    }

    private void finishWith(APIResponse response) {
        returned = true;
        presenter.returnToAgent(response);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (!returned) {
            APIResponse response = new APIResponse(getApplicationContext());
            response.setRequestHasBeenCanceled(true);
            finishWith(response);
            return;
        }
        super.onBackPressed();
    }
}
