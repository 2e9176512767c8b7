/*
 * Stateless shared RxJava consumer that logs each received Throwable at error level through Timber
 * and does not rethrow it.
 */
package app.expired;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Timber.e(error);
    }
}
