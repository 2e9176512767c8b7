/*
 * Shared RxJava consumer that logs each Throwable it receives at error level through Timber. Any
 * other value fails the cast.
 */
package app.main.listeners;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Timber.e((Throwable) obj);
    }
}
