package app.dashboard.timelimit;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless handler for errors when filling the dashboard; it passes the throwable to
 * d3.a.a.d.p.
 */
public final class ErrorPrintConsumer implements Consumer {

    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        d3.a.a.d.p(throwable);
    }
}
