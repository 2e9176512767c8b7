package app.forgotpassword.webview;

import android.webkit.JavascriptInterface;

import app.web.session.LoginStateHolder;
import auth.feature.LoginState;

/**
 * What the pages of the web view reach as IAMAgent: they tell it that the user is signed in, what
 * page loaded, and log through it.
 */
public class AgentJsInterface {

    public final LoginStateProvider provider;

    public AgentJsInterface(LoginStateProvider provider) {
        this.provider = provider;
    }

    public interface LoginStateProvider {
        LoginStateHolder getLoginStateHandler();
    }

    @JavascriptInterface
    public void userLoggedIn(String user) {
        timber.log.Timber.d("IAMAgent: user logged in");
        provider.getLoginStateHandler().setLoginState(LoginState.LOGGED_IN);
    }

    @JavascriptInterface
    public void pageWasLoaded(String title, String url, String heading) {
        timber.log.Timber.v("IAMAgent: page loaded: " + title + " " + url);
    }

    @JavascriptInterface
    public void userIdentifierSubmitted(String identifier) {
        timber.log.Timber.v("IAMAgent: user identifier submitted");
    }

    @JavascriptInterface
    public void log(String message) {
        timber.log.Timber.v("IAMAgent: " + message);
    }
}
