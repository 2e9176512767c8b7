/*
 * Success-side recorder for AuthFlowMapper. It reaches the builder and client through its parent,
 * so the end time lands on the builder that mapper filled before the action is built, stored and
 * reported.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class ApiEndLogConsumer implements io.reactivex.functions.Consumer {
    public final AuthFlowMapper parent;

    public ApiEndLogConsumer(AuthFlowMapper parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object o) {
        final String result = (String) o;
        // Stamping comes before build; a time put after build would be missing from the recorded
        // action.
        parent.eventData.putTime("apiEndTime", parent.client.sessionStore.getCachedTime2());
        final SessionAction sessionAction = parent.eventData.build();
        parent.client.transactions.add(sessionAction);
        RemReportManager.recordAction(parent.client.context, sessionAction, RemReportManager.ReportTarget.getDefault());
    }
}
