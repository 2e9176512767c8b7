/*
 * Records a failed step's Throwable on the trace builder, stores and records the built action on
 * the client, then sends the current report for the given session id.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class BasAuthErrorHandler implements io.reactivex.functions.Consumer {

    public final BasAuthClient parent;
    public final SessionAction.Builder trace;
    public final String sessionId;

    public BasAuthErrorHandler(BasAuthClient parent, SessionAction.Builder trace, String sessionId) {
        this.parent = parent;
        this.trace = trace;
        this.sessionId = sessionId;
    }

    @Override
    public void accept(Object input) {
        Throwable e = (Throwable)input;
        RemReportManager.recordError(trace, e, parent.sessionStore.getCachedTime2());
        // build() follows recordError, so the error is part of the action that is stored, recorded
        // and reported.
        SessionAction remTrace = trace.build();
        parent.transactions.add(remTrace);
        RemReportManager.recordAction(parent.context, remTrace, RemReportManager.ReportTarget.getDefault());
        RemReportManager.sendCurrentReport(parent.context, sessionId, RemReportManager.ReportTarget.getDefault());
    }
}
