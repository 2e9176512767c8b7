/*
 * Error counterpart of ApiEndLogConsumer, reached through the same AuthFlowMapper parent. The
 * throwable and the current time go into the builder via recordError, then the action is built,
 * kept in the client's list and reported.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class ApiErrorConsumer implements io.reactivex.functions.Consumer {
    public final AuthFlowMapper parent;

    public ApiErrorConsumer(AuthFlowMapper parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        // recordError runs before build so that the error details are part of the recorded action.
        RemReportManager.recordError(parent.eventData, throwable, parent.client.sessionStore.getCachedTime2());
        final SessionAction sessionAction = parent.eventData.build();
        parent.client.transactions.add(sessionAction);
        RemReportManager.recordAction(parent.client.context, sessionAction, RemReportManager.ReportTarget.getDefault());
    }
}
