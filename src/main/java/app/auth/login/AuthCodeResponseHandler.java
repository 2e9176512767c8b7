/*
 * Routes an auth-code response on the login view model. Without a session id the whole response
 * goes to authCodeResult; with one, only the session id goes to responseData.
 */
package app.auth.login;

import auth.feature.RasAuthcodeResponse;

public class AuthCodeResponseHandler implements io.reactivex.functions.Consumer {

    public final LoginViewModel viewModel;

    public AuthCodeResponseHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        RasAuthcodeResponse rasResponse = (RasAuthcodeResponse) o;
        // Null and empty session ids are treated alike, and both take the authCodeResult branch.
        if (rasResponse.sessionId == null || rasResponse.sessionId.isEmpty()) {
            timber.log.Timber.v("basAuthCode: returning response authcode", new Object[0]);
            viewModel.authCodeResult.j(rasResponse);
        } else {
            timber.log.Timber.v("basAuthCode: response with actions, launching... WEB_ACTION", new Object[0]);
            viewModel.responseData.j(rasResponse.sessionId);
        }
    }
}
