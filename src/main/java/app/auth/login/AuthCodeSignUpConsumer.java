package app.auth.login;

import app.helpers.Helpers;
import auth.feature.RasAuthcodeResponse;
import io.reactivex.functions.Consumer;

/**
 * Class to consume the biometric auth code SignUp response for auth code.
 * <p/>
 */
public class AuthCodeSignUpConsumer implements Consumer<RasAuthcodeResponse> {

    public final LoginViewModel presenter;

    /**
     * Constructor.
     *
     * @param presenter to which the auth code response is delivered.
     */
    public AuthCodeSignUpConsumer(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final RasAuthcodeResponse response) {
        // The success event is sent before the response reaches authCodeResult.
        Helpers.executeWithFlag("Login", "Auth Code Sign Up", true);
        presenter.authCodeResult.j(response);
    }
}
