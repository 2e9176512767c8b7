/*
 * Logs an access-token DAT failure at verbose level through Timber, with the throwable's message
 * after a fixed prefix; it holds no state, so the single INSTANCE serves every caller.
 */
package app.auth.login;

import app.helpers.Helpers;

public final class AccessTokenErrorLogger implements io.reactivex.functions.Consumer {
    public static final AccessTokenErrorLogger INSTANCE = new AccessTokenErrorLogger();

    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        timber.log.Timber.v(Helpers.appendThrowableMessage(it, Helpers.newBuilder("Access Token: Access Token -> get dat error: ")), new Object[0]);
    }
}
