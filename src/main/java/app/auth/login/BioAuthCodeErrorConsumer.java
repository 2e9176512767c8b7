/*
 * Logs at debug level the message of an error from the biometric auth-code request. The
 * AuthSession argument is not kept.
 */
package app.auth.login;

import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class BioAuthCodeErrorConsumer implements Consumer<Throwable> {

    public BioAuthCodeErrorConsumer(AuthSession viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.d(Helpers.appendThrowableMessage(throwable, new StringBuilder("bio authCodeResponse error: ")));
    }
}
