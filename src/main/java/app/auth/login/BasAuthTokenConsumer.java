package app.auth.login;

import auth.feature.AccessTokenResponse;
import io.reactivex.functions.Consumer;

/**
 * Class to consume the biometric auth code response for access token.
 */
public class BasAuthTokenConsumer implements Consumer<AccessTokenResponse> {

    public final LoginViewModel presenter;
    public final boolean sendPushStatus;

    /**
     * Constructor.
     *
     * @param presenter      to which the biometric access token response is
     *                       delivered.
     * @param sendPushStatus whether push status should be sent.
     */
    public BasAuthTokenConsumer(final LoginViewModel presenter,
                                final boolean sendPushStatus) {
        this.presenter = presenter;
        this.sendPushStatus = sendPushStatus;
    }

    @Override
    public void accept(final AccessTokenResponse accessTokenResponse) {
        // Exactly one stream gets the response. A non-empty action goes only to responseData;
        // otherwise the full response goes to accessTokenData.
        if (accessTokenResponse.action != null && !accessTokenResponse.action.isEmpty()) {
            timber.log.Timber.v("basAuthAccessToken: response with actions, launching... WEB_ACTION", new Object[0]);
            presenter.responseData.j(accessTokenResponse.action);
        } else {
            timber.log.Timber.v("basAuthAccessToken: returning response AccessToken", new Object[0]);
            presenter.accessTokenData.j(accessTokenResponse);
        }

        // This flag only adds a log line.
        if (sendPushStatus) {
            timber.log.Timber.v("basAuthAccessToken: send push status", new Object[0]);
        }
    }
}
