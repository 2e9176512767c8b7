package app.dashboard.timelimit;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless handler for errors on the visibility subscription; it passes the throwable to
 * Timber.e.
 */
public final class ErrorLogConsumer implements Consumer {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        timber.log.Timber.e(throwable);
    }
}
