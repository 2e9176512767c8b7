/*
 * Logs each deregister response at debug level by string concatenation; the AuthSession passed to
 * the constructor is not kept.
 */
package app.auth.login;

import app.session.biometric.AuthRequestBase;

public class DeregisterResponseLogger implements io.reactivex.functions.Consumer {

    public DeregisterResponseLogger(AuthSession presenter) {
    }

    @Override
    public void accept(Object o) {
        timber.log.Timber.d("bio basDeregisterResponse : " + (AuthRequestBase) o, new Object[0]);
    }
}
