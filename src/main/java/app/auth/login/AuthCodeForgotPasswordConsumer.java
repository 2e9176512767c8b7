/*
 * On a successful forgot-password auth code, it first calls Helpers.executeWithFlag with Login,
 * the forgot-password label and true. It then calls j on the view model's authCodeResult with the
 * response.
 */
package app.auth.login;

import auth.feature.RasAuthcodeResponse;
import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class AuthCodeForgotPasswordConsumer implements Consumer<RasAuthcodeResponse> {
    public final LoginViewModel viewModel;

    public AuthCodeForgotPasswordConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(RasAuthcodeResponse response) {
        Helpers.executeWithFlag("Login", "Auth Code Forgot Password", true);
        viewModel.authCodeResult.j(response);
    }
}
