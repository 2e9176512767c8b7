package app.signup.viewmodel;

import androidx.lifecycle.ViewModel;

import app.sdk.signup.agent.WebAgent;

import java.util.Map;

/**
 * The sign-up web view's model: the page the sign-up started with and the headers it was
 * requested with, kept while the screen is recreated. The page's JavaScript bridge talks to it.
 */
public class SignUpViewModel extends ViewModel implements WebAgent {

    public String signUpUrl;
    public Map<String, String> headers;

    public void startSignUp(String url, Map<String, String> headers) {
        this.signUpUrl = url;
        this.headers = headers;
    }
}
