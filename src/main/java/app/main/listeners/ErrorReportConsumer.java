/*
 * Shared RxJava consumer that logs each Throwable it receives at warning level through Timber. Any
 * other value fails the cast.
 */
package app.main.listeners;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class ErrorReportConsumer implements Consumer {
    public static final ErrorReportConsumer instance = new ErrorReportConsumer();

    @Override
    public final void accept(Object obj) {
        Timber.w((Throwable) obj);
    }
}
