/*
 * Drives a sign-up web flow inside a WebView. It watches each navigation for a redirect URI and
 * pulls a code, access token or response value from that URI's query. It reports that value,
 * parses it into a result for the activity's static callback, and then finishes the activity.
 * Other navigations either open contact-us or privacy-policy pages outside the view or are
 * reloaded with headers built by SignUpWebHelper. After each page load it runs queued scripts,
 * injects SignUpAgent calls and sets progress to 100. The listener must be a
 * SignUpWebViewActivity.ApiErrorHandler, because it is cast to reach the activity.
 */
package signup.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import auth.feature.AccessTokenResponse;
import auth.feature.AppConfig;
import auth.feature.RasAuthcodeResponse;

import b.v.f.session.SessionAction;
import app.auth.sim.Holder;
import app.auth.model2.UserInfo;
import app.auth.ras.response.RasResponseParser;
import app.rem.transaction.RemReportManager;

import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logger.core.Logger;

import org.json.JSONObject;

public class SignUpWebViewClient extends WebViewClient {

    /**
     * Matches an error parameter in the query of a URL.
     */
    public static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public List<String> history;
    public CookieWatcher cookieWatcher;
    public Callback listener;
    public Context context;
    /**
     * Name of the cookie whose presence in cookieWatcher.cookies triggers the userLoggedIn script
     * after each page load.
     */
    public String sessionKey;
    /**
     * Set once any intercepted URL contains "accountchooser" and never reset. Until then,
     * contact-us links load in the WebView instead of opening externally.
     */
    public boolean accountChooserSeen;
    public String baseUrl;

    /**
     * Starts empty and is filled from the first URL seen by onPageStarted or
     * shouldOverrideUrlLoading. Once it is non-empty it is never recomputed.
     */
    public String redirectUri;
    /** Scripts ("javascript:...") run once the next page has loaded. */
    public List<String> pendingScripts = new ArrayList<>();

    public SignUpWebViewClient(CookieWatcher cookieWatcher, Callback listener, Context context,
                               String baseUrl) {
        history = new ArrayList<>();
        sessionKey = "IAM_SESSION_ID";
        accountChooserSeen = false;
        this.baseUrl = "";
        redirectUri = "";

        this.cookieWatcher = cookieWatcher;
        this.listener = listener;
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public interface Callback {
        void onError(int statusCode, String errorDescription, String failingUrl);
    }

    /**
     * Splits the query on "&" and each pair at its first "=", so "a=b=c" gives key "a" and value
     * "b=c". Both parts are UTF-8 decoded and the value is then passed through
     * encodeUserInputEmail. A null query gives an empty map. If a key repeats, its later value
     * replaces the earlier one.
     */
    public Map<String, String> parseQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> parsed = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null) {
            return parsed;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // parameters without a value are skipped
            if (idx == -1) {
                continue;
            }
            // A decoding failure throws UnsupportedEncodingException out to the caller rather than
            // skipping the pair.
            parsed.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                    JsonUtils.Companion.encodeUserInputEmail(URLDecoder.decode(pair.substring(idx + 1), "UTF-8")));
        }
        return parsed;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.DEFAULT.trace("onPageFinished");
        Logger.DEFAULT.verbose("URL: " + url);

        // With a null URL none of the loading work below runs.
        if (url == null) {
            super.onPageFinished(view, url);

        } else {
            // Throws ClassCastException if the listener is not an ApiErrorHandler.
            SignUpWebViewActivity activity = ((SignUpWebViewActivity.ApiErrorHandler) listener).getActivity();
            CookieWatcher watcher = activity.agent;
            Logger.DEFAULT.verbose("CookieWatcher: afterLoad");
            Logger.DEFAULT.verbose("<<<<<<<<<<<< RESPONSE");
            watcher.logCookies(activity.webView.getUrl());
            Logger.DEFAULT.verbose("<<<<<<<<<<<<");
            // Queued scripts run in insertion order and the list is then cleared, so each script
            // runs for one page load only.
            for (String script : pendingScripts) {
                view.loadUrl(script);
            }
            pendingScripts.clear();

            // Checks the watcher passed to the constructor, not the activity's agent used just
            // above for logging.
            if (cookieWatcher.cookies.get(sessionKey) != null) {
                new SignUpWebHelper().executeJavascript(view, "SignUpAgent.userLoggedIn('UNKNOWN');", new String[]{"SignUpAgent"});
            }
            // Sends the page title, the URL and the innerHTML of the first h1, or an empty string
            // when the page has no h1.
            new SignUpWebHelper().executeJavascript(view, "SignUpAgent.pageWasLoaded(document.title, document.URL, (document.getElementsByTagName('h1')[0] ? document.getElementsByTagName('h1')[0].innerHTML : ''));", new String[]{"SignUpAgent"});


            // Only on URLs containing "API_WEBVIEW_TOKEN", this hooks the submit button of the
            // "signinform" form to report the value of the #msisdn field. The typeof checks keep
            // the script inert when jQuery or SignUpAgent is absent.
            if (url.contains("API_WEBVIEW_TOKEN")) {
                String msisdnScript = "$(document).ready(function()";
                msisdnScript = msisdnScript + "{if (typeof($)!='undefined')";
                msisdnScript = msisdnScript + "{$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {";
                msisdnScript = msisdnScript + "if (typeof(SignUpAgent)!='undefined') SignUpAgent.userIdentifierSubmitted($('#msisdn').val());});}});";
                new SignUpWebHelper().executeJavascript(view, msisdnScript, new String[]{"$"});

            }
            ((SignUpWebViewActivity.ApiErrorHandler) listener).getActivity().updateProgress(100);
        }
    }

    /**
     * Resolving here as well as in shouldOverrideUrlLoading means the first page load can set
     * redirectUri even if it was never intercepted.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (redirectUri.isEmpty()) {
            redirectUri = RedirectUriResolver.getInstance().resolveRedirectUri(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Always returns true, so the WebView never loads a URL by itself. Each URL is handled as a
     * redirect, opened externally, or reloaded below with custom headers.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (redirectUri.isEmpty()) {
            redirectUri = RedirectUriResolver.getInstance().resolveRedirectUri(url);
        }

        ((SignUpWebViewActivity.ApiErrorHandler) listener).getActivity().agent.beforeLoad(url);

        // The match is on a substring, so the flag is set by any URL containing "accountchooser",
        // including one in a query value.
        if (url.contains("accountchooser")) {
            accountChooserSeen = true;
        }

        if (url.startsWith(redirectUri)) {
            ((SignUpWebViewActivity.ApiErrorHandler) listener).getActivity().updateProgress(50);

            String code = null;
            try {
                Map<String, String> urlParameters = parseQuery(new URL(url));
                // The keys are checked in priority order: code, then access_token, then response.
                // For example, "?access_token=t&code=c" yields "c" with caching off. A "response"
                // value leaves isCacheEnabled unchanged, so the parse path below depends on its
                // earlier value.
                if (urlParameters.containsKey("code")) {
                    AppConfig.INSTANCE.isCacheEnabled = false;
                    code = urlParameters.get("code");
                } else if (urlParameters.containsKey("access_token")) {
                    AppConfig.INSTANCE.isCacheEnabled = true;
                    code = urlParameters.get("access_token");
                } else if (urlParameters.containsKey("response")) {
                    code = urlParameters.get("response");
                }
            } catch (UnsupportedEncodingException e) {
                // Parse failures leave code null, so the URL falls through to the server-error
                // handling.
                Logger.DEFAULT.e(e);
            } catch (MalformedURLException e) {
                Logger.DEFAULT.e(e);
            }

            // an authorization code or token was found in the redirect
            if (code != null) {
                Logger.DEFAULT.i("got authorization code");
                Logger.DEFAULT.verbose("code value received");
                SignUpWebViewActivity activity = ((SignUpWebViewActivity.ApiErrorHandler) listener).getActivity();
                // Stays null when UserInfo is missing or throws, and is passed to the parser as
                // null.
                String msisdn = null;
                try {
                    UserInfo info = UserInfo.getInstance(activity.getApplicationContext());
                    if (info != null) {
                        msisdn = info.msisdn;
                    }
                } catch (Exception e) {
                    Logger.DEFAULT.e(e);
                }
                // An empty value is reported as an error, while a missing one (null) goes to the
                // server-error branch.
                if (!code.isEmpty()) {
                    try {
                        // These reporting steps are best effort: any exception is only traced and
                        // does not stop delivery of the result.
                        RemReportManager.ReportTarget.setStatus("success");
                        activity.eventBuilder.withParam("apiHttpStatus", "200");
                        SessionAction action = RemReportManager.parseResponse(activity.eventBuilder, code,
                                new JSONObject(activity.apiRequest.oauthParameters).toString(), activity.timeProvider.getCachedTime());
                        activity.pendingEvents.add(action);
                        RemReportManager.recordAction(activity, action, RemReportManager.ReportTarget.current());
                        activity.trackClose(false);
                    } catch (Exception e) {
                        Logger.DEFAULT.trace(e.getMessage());
                    }
                    // The flag set during parsing picks the result type. An authorization code
                    // yields RasAuthcodeResponse, and a token yields AccessTokenResponse, which
                    // also uses activity.dataToken.
                    if (!AppConfig.INSTANCE.isCacheEnabled) {
                        try {
                            RasAuthcodeResponse response = RasResponseParser.parseAuthCodeResponseWithoutStatus(msisdn, code,
                                    activity.pendingEvents, activity.tracker);
                            Holder<RasAuthcodeResponse> holder = new Holder<>(response);
                            SignUpWebViewActivity.callback.onSuccess(holder);
                        } catch (Exception ex) {
                            Logger.DEFAULT.e(ex);
                            SignUpWebViewActivity.callback.onFailure(ex);
                        }
                    } else {
                        try {
                            AccessTokenResponse response = RasResponseParser.parseAccessTokenResponseWithoutStatus(msisdn, code,
                                    activity.pendingEvents, activity.tracker, activity.dataToken);
                            Holder<AccessTokenResponse> holder = new Holder<>(response);
                            SignUpWebViewActivity.callback.onSuccess(holder);
                        } catch (Exception ex) {
                            SignUpWebViewActivity.callback.onFailure(ex);
                            Logger.DEFAULT.e(ex);
                        }
                    }
                    // Runs after either onSuccess or onFailure, so the activity closes whatever
                    // the parse outcome.
                    activity.finish();
                } else {
                    activity.reportError(new Exception("empty authorization code"));
                    activity.finish();
                }
            } else {
                // no code found: look for an error message in the URL and report it
                Logger.DEFAULT.trace("code url doesn't match, check for server error");
                String error = null;
                Matcher errorMatcher = ERROR_PATTERN.matcher(url);
                if (errorMatcher.matches()) {
                    error = errorMatcher.group(1);
                    try {
                        error = URLDecoder.decode(error, "UTF-8");
                        Logger.DEFAULT.d("Got error from server: %s", error);
                    } catch (UnsupportedEncodingException e) {
                        // Keeps the raw captured text behind a prefix so that the error is still
                        // reported.
                        error = "unable to decode: " + error;
                    }
                    ((SignUpWebViewActivity.ApiErrorHandler) listener).onError(-1, error, url);
                } else {
                    ((SignUpWebViewActivity.ApiErrorHandler) listener).onError(-1, "", url);
                }
            }

            // Returning true stops the WebView from loading the redirect URI itself.
            return true;

        } else if (url.contains("contact-us") && accountChooserSeen || url.contains("privacy-policy")) {
            // these pages are opened outside the web view
            try {
                // "&&" binds tighter than "||", so privacy-policy URLs always open externally, but
                // contact-us URLs do so only after the account chooser has been seen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ((SignUpWebViewActivity.ApiErrorHandler) listener).getActivity().startActivity(intent);
            } catch (Exception e) {
                // A failure to start the viewer is only logged, and the URL is still treated as
                // handled.
                Logger.DEFAULT.d("ActivityNotFoundException" + e.getMessage());
            }
            return true;
        }
        // If building the headers fails, the map stays null and the URL is loaded without extra
        // headers.
        Map<String, String> headersMap = null;
        try {
            headersMap = new SignUpWebHelper().buildHeaders(url, context, baseUrl);
        } catch (Exception ex) {
            Logger.DEFAULT.e(ex);
        }
        view.loadUrl(url, headersMap);
        return true;
    }


}
