package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

/**
 * Uses the trace and client held by AuthActionMapper. The error is recorded before build(), and
 * the action is then stored and reported. No report is sent.
 */
public class BasRegErrorHandler implements io.reactivex.functions.Consumer {

    public final AuthActionMapper parent;

    public BasRegErrorHandler(AuthActionMapper blockableCollector) {
        this.parent = blockableCollector;
    }

    @Override
    public void accept(Object input) {
        Throwable e = (Throwable)input;
        RemReportManager.recordError(parent.eventData, e, parent.client.sessionStore.getCachedTime2());
        SessionAction remTrace = parent.eventData.build();
        parent.client.transactions.add(remTrace);
        RemReportManager.recordAction(parent.client.context, remTrace, RemReportManager.ReportTarget.getDefault());
    }
}
