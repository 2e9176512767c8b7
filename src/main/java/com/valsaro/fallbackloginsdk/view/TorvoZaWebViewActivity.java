package com.valsaro.fallbackloginsdk.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.auth.sim.Holder;
import app.fallback.callback.AuthCallback;
import app.fallback.model.APIRequest;
import app.fallback.model.TorvoZaError;
import auth.feature.AccessTokenResponse;
import auth.feature.AppConfig;
import auth.feature.AuthCode;
import auth.feature.RasAuthcodeResponse;
import torvoza.LayoutIds;
import torvoza.ViewIds;
import torvoza.web.LoginChromeClient;
import torvoza.web.RedirectUriResolver;
import torvoza.web.WebLoginHelper;

/**
 * The fallback sign-in page (TorvoZa) in a WebView, started by TorvoZaManager.startLogin with the
 * request ("apiRequest") and the token for its authorization header ("datToken"). The page ends by
 * going to the request's redirect_uri: with a code (response_type "code") the result is a
 * RasAuthcodeResponse, else an AccessTokenResponse; with an error, a TorvoZaError. The result goes
 * to the AuthCallback that TorvoZaManager left in resultHandler, once, and the screen closes.
 */
public class TorvoZaWebViewActivity extends s2.b.k.f {

    public static AuthCallback resultHandler;

    public WebView webView;
    public ProgressBar progressBar;
    public APIRequest apiRequest;
    public String redirectUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_torvoza_webview);
        webView = findViewById(ViewIds.webview);
        progressBar = findViewById(ViewIds.webview_progress_bar);
        apiRequest = getIntent().getParcelableExtra("apiRequest");
        if (apiRequest == null) {
            apiRequest = new APIRequest();
        }
        apiRequest.prepare();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new LoginChromeClient(new ProgressHandler(this)));
        webView.setWebViewClient(new RedirectClient());
        try {
            boolean tokenFlow = !"code".equals(apiRequest.oauthParameters.get("response_type"));
            WebLoginHelper helper = new WebLoginHelper();
            String url = helper.buildLoginUrl(apiRequest, AppConfig.INSTANCE.environment, tokenFlow);
            redirectUri = RedirectUriResolver.getInstance().getRedirectUri(url);
            webView.loadUrl(url, helper.buildHeaders(url, this, getIntent().getStringExtra("datToken")));
        } catch (Exception e) {
            fail(e);
        }
    }

    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    /** Hands the page's answer at the redirect address to the caller. */
    public void deliver(Uri uri) {
        AuthCallback callback = resultHandler;
        resultHandler = null;
        if (callback != null) {
            String error = uri.getQueryParameter("error");
            if (error != null) {
                JsonObject body = new JsonObject();
                body.addProperty("error_code", error);
                body.addProperty("error_description", uri.getQueryParameter("error_description"));
                callback.onError(new Gson().fromJson(body, TorvoZaError.class));
            } else if (uri.getQueryParameter("code") != null) {
                AuthCode code = new AuthCode();
                code.code = uri.getQueryParameter("code");
                code.redirectUri = redirectUri;
                callback.onSuccess(new Holder<>(new RasAuthcodeResponse(code, null, getIntent().getAction())));
            } else {
                String fragment = uri.getEncodedFragment();
                Uri tokens = Uri.parse("?" + (fragment == null ? "" : fragment));
                JsonObject body = new JsonObject();
                for (String name : tokens.getQueryParameterNames()) {
                    body.addProperty(name, tokens.getQueryParameter(name));
                }
                callback.onSuccess(new Holder<>(new AccessTokenResponse(
                        new Gson().fromJson(body, auth.feature.AuthToken.class), null, getIntent().getAction())));
            }
        }
        finish();
    }

    public void fail(Exception e) {
        AuthCallback callback = resultHandler;
        resultHandler = null;
        if (callback != null) {
            callback.onFailure(e);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        fail(new Exception("user closed the sign-in page"));
    }

    /** The page's load progress, from LoginChromeClient. */
    public static final class ProgressHandler implements LoginChromeClient.ProgressListener {
        public final TorvoZaWebViewActivity activity;

        public ProgressHandler(TorvoZaWebViewActivity activity) {
            this.activity = activity;
        }
    }

    final class RedirectClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            if (redirectUri != null && !redirectUri.isEmpty() && uri.toString().startsWith(redirectUri)) {
                deliver(uri);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                fail(new Exception(String.valueOf(error.getDescription())));
            }
        }
    }
}
