/*
 * Completes a fingerprint-registration auth-code call. It clears bioInProgress, routes a session
 * id to responseData or the whole response to authCodeResult, and then records a success event.
 */
package app.auth.login;

import app.helpers.Helpers;
import auth.feature.RasAuthcodeResponse;

public class FingerprintRegistrationHandler implements io.reactivex.functions.Consumer {

    public final LoginViewModel viewModel;

    public FingerprintRegistrationHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        RasAuthcodeResponse rasAuthcodeResponse = (RasAuthcodeResponse) o;
        // This is cleared before either target is fed, so anything reading the flag from them
        // already sees false.
        viewModel.bioInProgress = false;
        if (rasAuthcodeResponse.sessionId != null && !rasAuthcodeResponse.sessionId.isEmpty()) {
            viewModel.responseData.j(rasAuthcodeResponse.sessionId);
        } else {
            viewModel.authCodeResult.j(rasAuthcodeResponse);
        }

        Helpers.executeWithFlag("Fingerprint_Registration", "Auth Code", true);

    }
}
