package app.web.session;

import android.app.Activity;

import app.forgotpassword.webview.AgentWebViewClient;
import app.forgotpassword.webview.CookieWebViewClient;

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

/**
 * The web view's client in the actions flow: navigates like the forgot-password agent's client,
 * but hands the redirect's response and the pages that open outside to the activity's callback.
 */
public class AgentWebClient extends AgentWebViewClient {

    public final Callback callback;

    public AgentWebClient(Activity activity, CookieWebViewClient cookieWebViewClient, Callback callback,
                          String datToken) {
        super(activity, cookieWebViewClient, callback, datToken);
        this.callback = callback;
    }

    public interface Callback extends AgentWebViewClient.ServerErrorListener {
        void openExternalUrl(String url) throws SDKSystemException;

        void onSuccess(String successUrl);
    }

    @Override
    public void onResponse(String response) {
        callback.onSuccess(response);
    }

    @Override
    public void openExternally(String url) {
        try {
            callback.openExternalUrl(url);
        } catch (SDKSystemException e) {
            timber.log.Timber.e("ActivityNotFoundException " + e.getMessage());
        }
    }
}
