/*
 * Logs each login auth-code failure at verbose level with its message; the AuthSession passed to
 * the constructor is not kept.
 */
package app.auth.login;

import app.helpers.Helpers;

public class LoginAuthCodeErrorLogger implements io.reactivex.functions.Consumer {

    public LoginAuthCodeErrorLogger( AuthSession presenter) {}

    @Override
    public void accept(Object o) {
        timber.log.Timber.v(Helpers.appendThrowableMessage((Throwable) o, Helpers.newBuilder("loginAuthCode authCode failure: ")), new Object[0]);
    }
}
