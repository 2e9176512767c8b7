/*
 * Handles a failed logout stream. It logs the throwable, marks the report target as failed and
 * records the error with the current metrics and network time. It then clears the session's action
 * history.
 */
package app.ras.auth;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import android.content.Context;

import app.timesync.NetworkTimeClient;
import app.rem.transaction.RemReportManager;

public class LogoutErrorHandler implements io.reactivex.functions.Consumer {
    public final RasSession session;
    public final Context context;

    public LogoutErrorHandler(RasSession session, Context context) {
        this.session = session;
        this.context = context;
    }

    @Override
    public void accept(Object input) throws ASDKException {
        Throwable throwable = (Throwable) input;
        timber.log.Timber.e("Logout Response " + throwable.getMessage(), new Object[0]);
        // Without a context nothing is reported and the history is kept. With a context,
        // session.metrics must already have been set by a subscriber.
        if (context != null) {
            session.deviceState = NetworkTimeClient.getInstance(context);
            RemReportManager.reportTarget.setStatus("failed");
            RemReportManager.recordError(session.metrics, throwable, session.deviceState.getCachedTime());
            RemReportManager.recordAction(context, session.metrics.build(), RemReportManager.reportTarget.getTarget());
            session.history.clear();
        }
    }
}
