/*
 * Stateless error consumer shared through INSTANCE that logs each received Throwable as an error.
 */
package app.devicemap;

import timber.log.Timber;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Timber.e((Throwable) obj);
    }
}
