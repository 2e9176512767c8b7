package app.signup.handler;

import com.valsaro.signupsdk.view.SignUpWebViewActivity;

import signup.webview.SignUpChromeClient;

/**
 * Hands the sign-up web view's page-load progress to its activity.
 */
public class SignUpListenerImpl implements SignUpChromeClient.ProgressCallback {
    public final SignUpWebViewActivity view;

    public SignUpListenerImpl(SignUpWebViewActivity view) {
        this.view = view;
    }
}
