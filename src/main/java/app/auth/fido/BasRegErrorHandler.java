package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

/**
 * Uses the trace and client held by BlockableCollector. The error is recorded before build(), and
 * the action is then stored and reported. No report is sent.
 */
public class BasRegErrorHandler implements u2.d.e0.f {

    public final BlockableCollector parent;

    public BasRegErrorHandler(BlockableCollector blockableCollector) {
        this.parent = blockableCollector;
    }

    @Override
    public void accept(Object input) {
        Throwable e = (Throwable)input;
        RemReportManager.recordError(parent.trace, e, parent.parent.sessionStore.getCachedTime2());
        SessionAction remTrace = parent.trace.build();
        parent.parent.transactions.add(remTrace);
        RemReportManager.recordAction(parent.parent.context, remTrace, RemReportManager.ReportTarget.getDefault());
    }
}
