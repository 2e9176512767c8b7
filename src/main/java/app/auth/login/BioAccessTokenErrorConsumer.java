/*
 * Logs the message of an error from the biometric access-token request at debug level, not
 * verbose. The AuthSession argument is ignored.
 */
package app.auth.login;

import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class BioAccessTokenErrorConsumer implements Consumer<Throwable> {

    public BioAccessTokenErrorConsumer(AuthSession viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.d(Helpers.appendThrowableMessage(throwable, new StringBuilder("bio accessTokenResponse error: ")));
    }
}
