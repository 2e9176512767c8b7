/*
 * Logs each throwable it receives at error level through Timber, passing the whole throwable.
 */
package app.auth.fido;

public class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public ErrorLogConsumer(StartAuthMapper parentMapper) {
    }

    @Override
    public void accept(Object o) {
        final Throwable e = (Throwable) o;
        timber.log.Timber.e(e);
    }
}
