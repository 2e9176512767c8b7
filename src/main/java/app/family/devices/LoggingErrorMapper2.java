/*
 * Shared function that logs any error as a warning and then swallows it by returning a completed
 * Completable.
 */
package app.family.devices;

import io.reactivex.functions.Function;

public final class LoggingErrorMapper2 implements Function {
    public static final LoggingErrorMapper2 INSTANCE = new LoggingErrorMapper2();

    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        timber.log.Timber.w(it);
        return io.reactivex.Completable.complete();
    }
}
