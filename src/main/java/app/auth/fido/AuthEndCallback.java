/*
 * doOnNext step of AuthActionMapper. For each FIDO message it puts the end time on the parent's
 * builder, builds the action, appends it to the client's transactions and reports it to the
 * default target.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class AuthEndCallback implements io.reactivex.functions.Consumer {
    public final AuthActionMapper parent;

    public AuthEndCallback(AuthActionMapper parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object o) {
        final String resultString = (String) o;
        parent.eventData.putTime("apiEndTime", parent.client.sessionStore.getCachedTime2());
        final SessionAction sessionAction = parent.eventData.build();
        parent.client.transactions.add(sessionAction);
        RemReportManager.recordAction(parent.client.context, sessionAction, RemReportManager.ReportTarget.getDefault());
    }
}
