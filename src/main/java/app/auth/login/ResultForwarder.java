package app.auth.login;

import auth.feature.AccessTokenResponse;
import io.reactivex.functions.Consumer;

/**
 * Class to forward the access token response.
 */
public class ResultForwarder implements Consumer<AccessTokenResponse> {

    public final LoginViewModel presenter;

    /**
     * Constructor.
     *
     * @param presenter to forward the response.
     */
    public ResultForwarder(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final AccessTokenResponse result) {
        presenter.accessTokenData.j(result);
    }
}
