/*
 * Records a failed step. recordError puts the throwable and current time on the shared builder,
 * and the resulting action is appended to the client's transaction list and sent to the default
 * report target.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class AuthErrorRecordConsumer implements io.reactivex.functions.Consumer {
    public final BasAuthClient client;
    public final SessionAction.Builder eventData;

    public AuthErrorRecordConsumer(BasAuthClient client, SessionAction.Builder eventData) {
        this.client = client;
        this.eventData = eventData;
    }

    @Override
    public void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        // Ordering matters: the error fields have to be on the builder before build copies its
        // contents into the action.
        RemReportManager.recordError(eventData, throwable, client.sessionStore.getCachedTime2());
        final SessionAction sessionAction = eventData.build();
        client.transactions.add(sessionAction);
        RemReportManager.recordAction(client.context, sessionAction, RemReportManager.ReportTarget.getDefault());
    }
}
