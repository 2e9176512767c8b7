/*
 * Logs the message of a throwable raised while fetching the dat in the access-token flow, at
 * verbose level. The view model argument is ignored.
 */
package app.auth.login;

import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class AccessTokenDataErrorConsumer implements Consumer<Throwable> {

    public AccessTokenDataErrorConsumer(LoginViewModel viewModel) {
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.v(Helpers.appendThrowableMessage(throwable, new StringBuilder("basAuthAccessToken: AccessToken -> get dat error: ")));
    }
}
