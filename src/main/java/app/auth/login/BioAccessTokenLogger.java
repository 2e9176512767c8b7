/*
 * Logs the whole AccessTokenResponse at debug level through its string form. The verbose loggers,
 * by contrast, print only a null check.
 */
package app.auth.login;

import auth.feature.AccessTokenResponse;

import io.reactivex.functions.Consumer;

public class BioAccessTokenLogger implements Consumer<AccessTokenResponse> {

    public BioAccessTokenLogger(AuthSession viewModel) {
    }

    @Override
    public void accept(AccessTokenResponse accessTokenResponse) {

        timber.log.Timber.d("bio accessTokenResponse : " + accessTokenResponse);
    }
}
