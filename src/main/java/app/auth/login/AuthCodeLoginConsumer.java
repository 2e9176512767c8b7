package app.auth.login;

import auth.feature.RasAuthcodeResponse;

/**
 * Class for managing auth code of logged in user.
 */

public class AuthCodeLoginConsumer implements io.reactivex.functions.Consumer<RasAuthcodeResponse> {

    public final AuthSession presenter;

    /**
     * Class constructor.
     *
     * @param presenter Auth session instance.
     */
    public AuthCodeLoginConsumer(AuthSession presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(RasAuthcodeResponse response) {
        // Logged before the presenter receives the auth code.
        String message = "loginAuthCode authCode success: " + response;
        timber.log.Timber.v(message, new Object[0]);
        presenter.emitAuthCode(response);
    }
}
