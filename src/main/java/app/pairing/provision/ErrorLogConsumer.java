/*
 * A shared, stateless consumer that casts each emitted error to Throwable and logs it through
 * Timber.
 */
package app.pairing.provision;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(final Object throwable) {
        timber.log.Timber.e((Throwable) throwable);
    }
}
