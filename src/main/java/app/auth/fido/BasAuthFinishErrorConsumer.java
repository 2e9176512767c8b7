/*
 * Records a failed auth-finish step. The Throwable goes onto the trace builder with the session
 * store's second cached time, and the built action is then added to the client's transactions and
 * recorded.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class BasAuthFinishErrorConsumer implements io.reactivex.functions.Consumer {

    public final SessionAction.Builder trace;
    public final BasAuthClient parent;

    public BasAuthFinishErrorConsumer(BasAuthClient parent, SessionAction.Builder trace) {
        this.parent = parent;
        this.trace = trace;
    }

    @Override
    public void accept(Object input) {
        Throwable e = (Throwable)input;
        RemReportManager.recordError(trace, e, parent.sessionStore.getCachedTime2());
        // Unlike BasAuthErrorHandler, no report is sent after this, so the action only sits in the
        // transactions and recorded actions.
        SessionAction remTrace =
                trace.build();

        parent.transactions.add(remTrace);
        RemReportManager.recordAction(parent.context, remTrace, RemReportManager.ReportTarget.getDefault());
    }
}
