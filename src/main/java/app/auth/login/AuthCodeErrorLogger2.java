/*
 * Logs at verbose level the message of an auth-code step error. Its prefix differs from the
 * dat-fetch error log, and the view model is ignored.
 */
package app.auth.login;

import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class AuthCodeErrorLogger2 implements Consumer<Throwable> {

    public AuthCodeErrorLogger2(LoginViewModel viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.v(Helpers.appendThrowableMessage(throwable, new StringBuilder("basAuthCode: authCode error: ")));
    }
}
