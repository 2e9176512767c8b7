/*
 * Logs at verbose level the message of an error raised while fetching the dat for the auth-code
 * flow. The view model argument is unused.
 */
package app.auth.login;

import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class AuthCodeDataErrorConsumer implements Consumer<Throwable> {

    public AuthCodeDataErrorConsumer(LoginViewModel viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.v(Helpers.appendThrowableMessage(throwable, new StringBuilder("basAuthCode: authCode -> get dat error: ")));
    }
}
