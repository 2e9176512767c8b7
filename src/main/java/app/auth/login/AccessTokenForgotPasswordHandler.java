/*
 * Takes a successful forgot-password access-token response, records a success event for
 * "Login"/"Access Token Forgot Password", and then passes the response to accessTokenData; the
 * event is always sent before the response is handed on.
 */
package app.auth.login;

import app.helpers.Helpers;
import auth.feature.AccessTokenResponse;

public class AccessTokenForgotPasswordHandler implements io.reactivex.functions.Consumer {

    public final LoginViewModel viewModel;

    public AccessTokenForgotPasswordHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        AccessTokenResponse accessTokenResponse = (AccessTokenResponse) o;
        Helpers.executeWithFlag("Login", "Access Token Forgot Password", true);
        viewModel.accessTokenData.j(accessTokenResponse);
    }
}
