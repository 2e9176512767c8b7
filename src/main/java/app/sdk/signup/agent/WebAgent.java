package app.sdk.signup.agent;

/**
 * What the sign-up web page's JavaScript bridge (signup.webview.WebViewBridge) talks to: the
 * sign-up screen's view model.
 */
public interface WebAgent {
}
