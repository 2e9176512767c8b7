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
        d3.a.a.d.a("IAMAgent: user logged in");
        provider.getLoginStateHandler().setLoginState(LoginState.LOGGED_IN);
    }

    @JavascriptInterface
    public void pageWasLoaded(String title, String url, String heading) {
        d3.a.a.d.m("IAMAgent: page loaded: " + title + " " + url);
    }

    @JavascriptInterface
    public void userIdentifierSubmitted(String identifier) {
        d3.a.a.d.m("IAMAgent: user identifier submitted");
    }

    @JavascriptInterface
    public void log(String message) {
        d3.a.a.d.m("IAMAgent: " + message);
    }
}
