/*
 * Stateless RxJava error callback that logs the Throwable through Timber, with one shared INSTANCE
 * reused instead of new objects.
 */
package app.checkin.listeners;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLoggingConsumer implements Consumer {
    public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer();

    @Override
    public final void accept(Object obj) {
        Timber.e((Throwable) obj);
    }
}
