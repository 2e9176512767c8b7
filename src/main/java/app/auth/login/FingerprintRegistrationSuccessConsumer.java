/*
 * Finishes a successful biometric registration. It clears bioInProgress and publishes either the
 * response's action to responseData or the whole response to accessTokenData. It then records a
 * successful "Fingerprint_Registration" / "Access Token" flag.
 */
package app.auth.login;

import auth.feature.AccessTokenResponse;
import app.helpers.Helpers;

/**
 * Class for managing successful registration for biometric.
 */

public class FingerprintRegistrationSuccessConsumer implements io.reactivex.functions.Consumer<AccessTokenResponse> {

    public final LoginViewModel viewModel;

    /**
     * Class constructor.
     *
     * @param viewModel View model instance.
     */
    public FingerprintRegistrationSuccessConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) {
        // AuthCodeLoginMapper passes bioInProgress as the isRetry argument, so clearing it here
        // means the next auth code login is not treated as a retry.
        viewModel.bioInProgress = false;
        // A non-empty action takes precedence; a null or empty action sends the full response to
        // accessTokenData instead.
        if (accessTokenResponse.action != null && !accessTokenResponse.action.isEmpty()) {
            viewModel.responseData.j(accessTokenResponse.action);
        } else { viewModel.accessTokenData.j(accessTokenResponse); }
        Helpers.executeWithFlag("Fingerprint_Registration", "Access Token", true);
    }
}
