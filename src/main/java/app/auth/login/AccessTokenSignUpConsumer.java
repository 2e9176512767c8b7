package app.auth.login;

import app.helpers.Helpers;
import auth.feature.AccessTokenResponse;

/**
 * Publishes the access token received after sign up.
 */

public class AccessTokenSignUpConsumer implements io.reactivex.functions.Consumer<AccessTokenResponse> {

    public final LoginViewModel viewModel;

    /**
     * Class Constructor.
     *
     * @param viewModel View model instance.
     */
    public AccessTokenSignUpConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(AccessTokenResponse accessTokenResponse) {
        // The success flag is recorded before the token is published to accessTokenData.
        Helpers.executeWithFlag("Login", "Access Token Sign Up", true);
        viewModel.accessTokenData.j(accessTokenResponse);

    }
}
