/*
 * Logs failures from RegistrationFlowMapper's call at verbose level. A throwable without a message
 * logs as "failed: null".
 */
package app.auth.fido;

public class FailureLogConsumer implements io.reactivex.functions.Consumer {
    public FailureLogConsumer(RegistrationFlowMapper parentMapper) {
    }

    @Override
    public void accept(Object o) {
        Throwable e = (Throwable) o;
        timber.log.Timber.v("failed: " + e.getMessage(), new Object[0]);
    }
}
