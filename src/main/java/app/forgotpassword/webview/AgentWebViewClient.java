package app.forgotpassword.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.auth.ras.response.RasResponseParser;
import app.auth.sim.Holder;
import app.forgotpassword.webview2.ForgotPasswordViewModel;
import app.web.session.RedirectUriParser;

import com.valsaro.forgotpassword.webview.WebViewActivity;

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

/**
 * The web view's client in the forgot-password flow: pages load with the agent's headers; the
 * redirect to the flow's redirect_uri ends it, with the response that it carries (code,
 * access_token or response) or the error; a server error goes to the listener.
 */
public class AgentWebViewClient extends WebViewClient {

    /** An error parameter in the query of a URL; group 1 is its raw value. */
    public static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public final Activity activity;
    public final CookieWebViewClient cookieWebViewClient;
    public final ServerErrorListener listener;
    public final String datToken;
    public AgentStateHolder agentStateHolder;
    /** Scripts ("javascript:...") run once the next page has loaded. */
    public final List<String> pendingScripts = new ArrayList<>();
    public boolean accountChooserSeen;

    public AgentWebViewClient(Activity activity, CookieWebViewClient cookieWebViewClient,
                              ServerErrorListener listener, String datToken) {
        this.activity = activity;
        this.cookieWebViewClient = cookieWebViewClient;
        this.listener = listener;
        this.datToken = datToken;
        if (AgentStateHolder.instance == null) {
            AgentStateHolder.instance = new AgentStateHolder(activity.getApplicationContext());
        }
        this.agentStateHolder = AgentStateHolder.instance;
    }

    public interface ServerErrorListener {
        void onServerError(int errorCode, String description, String failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        timber.log.Timber.d("user is navigating to url");
        String redirectUri = RedirectUriParser.getInstance().getRedirectUri(url);
        if (url.contains("accountchooser")) {
            accountChooserSeen = true;
        }
        if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
            String response = null;
            try {
                Map<String, String> values = parseQuery(new URL(url));
                if (values.containsKey("code")) {
                    response = values.get("code");
                } else if (values.containsKey("access_token")) {
                    response = values.get("access_token");
                } else if (values.containsKey("response")) {
                    response = values.get("response");
                }
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                timber.log.Timber.e(e);
            }
            if (response != null) {
                timber.log.Timber.d("got the flow's response");
                onResponse(response);
            } else {
                Matcher matcher = ERROR_PATTERN.matcher(url);
                String error = "";
                if (matcher.matches()) {
                    try {
                        error = URLDecoder.decode(matcher.group(1), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        error = "unable to decode: " + matcher.group(1);
                    }
                }
                listener.onServerError(-1, error, url);
            }
            // the redirect itself is never loaded
            return true;
        }
        if (url.contains("contact-us") && accountChooserSeen || url.contains("privacy-policy")) {
            openExternally(url);
            return true;
        }
        if (cookieWebViewClient != null) {
            cookieWebViewClient.watchUrl(url);
        }
        Map<String, String> headers;
        try {
            // the activities make this client before they read the run's token from their intent
            String token = datToken != null ? datToken : activity.getIntent().getStringExtra("dat_token");
            headers = agentStateHolder.buildHeaders(url, token);
        } catch (Exception e) {
            // the page still loads, without the agent's headers
            timber.log.Timber.e(e);
            headers = null;
        }
        view.loadUrl(url, headers);
        return true;
    }

    /**
     * The redirect's response: parsed as the flow asked (auth code or access token) and handed
     * to the view model's listener; the screen closes.
     */
    public void onResponse(String response) {
        WebViewActivity host = (WebViewActivity) activity;
        ForgotPasswordViewModel model = host.webViewModel;
        try {
            Object result = host.isAuthCodeFlow
                    ? RasResponseParser.parseAuthCodeResponseWithoutStatus(model.loginHint, response,
                            model.actionList, model.remReporter)
                    : RasResponseParser.parseAccessTokenResponseWithoutStatus(model.loginHint, response,
                            model.actionList, model.remReporter, host.datToken);
            model.callback.onSuccess(new Holder<>(result));
        } catch (Exception e) {
            timber.log.Timber.e(e);
            model.onWebViewError(e);
        }
        activity.finish();
    }

    /** Pages that open outside the web view (contact us, privacy policy). */
    public void openExternally(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            timber.log.Timber.e("ActivityNotFoundException " + e.getMessage());
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        RedirectUriParser.getInstance().getRedirectUri(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url == null) {
            return;
        }
        if (cookieWebViewClient != null) {
            cookieWebViewClient.afterLoad(url);
        }
        for (String script : pendingScripts) {
            view.loadUrl(script);
        }
        pendingScripts.clear();
        agentStateHolder.runJavascript(view,
                "IAMAgent.pageWasLoaded(document.title, document.URL, (document.getElementsByTagName('h1')[0] ? document.getElementsByTagName('h1')[0].innerHTML : ''));",
                new String[]{"IAMAgent"});
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        timber.log.Timber.e("received error: " + errorCode + "(" + description + ") from url:" + failingUrl);
        listener.onServerError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // a page with a certificate error is not shown
        handler.cancel();
        timber.log.Timber.e("received ssl error: " + error);
    }

    /** The decoded query of a URL; parameters without a value are skipped. */
    public Map<String, String> parseQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> values = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null) {
            return values;
        }
        for (String pair : query.split("&")) {
            int idx = pair.indexOf('=');
            if (idx != -1) {
                values.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                        URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
        }
        return values;
    }
}
