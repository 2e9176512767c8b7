/*
 * Logs at verbose level the message of an error from the access-token step itself. Its prefix
 * differs from the one used by the dat-fetch error log, and the view model is ignored.
 */
package app.auth.login;

import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class AccessTokenErrorLogger3 implements Consumer<Throwable> {

    public AccessTokenErrorLogger3(LoginViewModel viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.v(Helpers.appendThrowableMessage(throwable, new StringBuilder("basAuthAccessToken: AccessToken error: ")));
    }
}
