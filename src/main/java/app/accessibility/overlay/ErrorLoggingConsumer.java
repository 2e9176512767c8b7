/*
 * Shared, stateless RxJava error callback that casts what it receives to Throwable and logs it
 * through Timber.
 */
package app.accessibility.overlay;

import io.reactivex.functions.Consumer;

public final class ErrorLoggingConsumer implements Consumer {

    public static final ErrorLoggingConsumer instance = new ErrorLoggingConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.e(th);
    }
}
