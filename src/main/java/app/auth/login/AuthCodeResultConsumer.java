/*
 * Calls j on the view model's authCodeResult with each auth-code response. Unlike the
 * forgot-password consumer, it does no logging and no analytics.
 */
package app.auth.login;

import auth.feature.RasAuthcodeResponse;

import io.reactivex.functions.Consumer;

public class AuthCodeResultConsumer implements Consumer<RasAuthcodeResponse> {
    public final LoginViewModel viewModel;

    public AuthCodeResultConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(RasAuthcodeResponse response) {
        viewModel.authCodeResult.j(response);
    }
}
