package app.auth.login;

import auth.feature.AccessTokenResponse;

/**
 * Logs and forwards a successfully obtained access token.
 */

public class AccessTokenSuccessConsumer implements io.reactivex.functions.Consumer<AccessTokenResponse> {

    public final AuthSession presenter;

    /**
     * Class Constructor.
     *
     * @param presenter Auth session instance.
     */
    public AccessTokenSuccessConsumer(AuthSession presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) {
        // Logged before the presenter receives the actions.
        timber.log.Timber.v("loginAccessToken accessToken success: " + accessTokenResponse, new Object[0]);
        presenter.emitActions(accessTokenResponse);
    }
}
