package app.auth.login;

/**
 * Logs a failed biometric deregistration; the constructor argument is not kept.
 */
public class DeregisterErrorLogger implements io.reactivex.functions.Consumer {

    public DeregisterErrorLogger(AuthSession presenter) {
    }

    @Override
    public void accept(Object o) {
        timber.log.Timber.d("bio basDeregister error : " + ((Throwable) o).getMessage(), new Object[0]);
    }
}
