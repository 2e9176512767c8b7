/*
 * Records a successful API call. The end time goes onto the builder shared with the steps that set
 * the start fields, and the built action is appended to client.transactions and sent to the
 * default report target.
 */
package app.auth.fido;

import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

public class ApiEndSubscriber implements io.reactivex.functions.Consumer {
    public final SessionAction.Builder eventData;
    public final BasAuthClient client;

    public ApiEndSubscriber(BasAuthClient client, SessionAction.Builder sessionEventData) {
        this.client = client;
        this.eventData = sessionEventData;
    }

    @Override
    public void accept(Object o) {
        final String result = (String) o;
        eventData.putTime("apiEndTime", client.sessionStore.getCachedTime2());
        // build reads every field set so far on the shared builder, so the end time has to be put
        // first.
        final SessionAction sessionAction = eventData.build();
        client.transactions.add(sessionAction);
        RemReportManager.recordAction(client.context, sessionAction, RemReportManager.ReportTarget.getDefault());
    }
}
