package app.dashboard.timelimit;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless handler for errors when filling the dashboard; it passes the throwable to
 * Timber.w.
 */
public final class ErrorPrintConsumer implements Consumer {

    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        timber.log.Timber.w(throwable);
    }
}
