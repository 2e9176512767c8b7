/*
 * Logs the error of a report upload stream: it casts the received object to a Throwable and logs
 * its message at verbose level, with no retry and nothing stored.
 */
package app.rem.transaction;

import b.v.f.session.SessionAction;

import java.util.List;

public final class RemReportErrorConsumer implements io.reactivex.functions.Consumer {
    public static final RemReportErrorConsumer INSTANCE = new RemReportErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        List<SessionAction> actions = RemReportManager.sessionActions;
        Object[] args = {error.getMessage()};
        timber.log.Timber.v("sendRemReport Exception: %s", args);
    }
}
