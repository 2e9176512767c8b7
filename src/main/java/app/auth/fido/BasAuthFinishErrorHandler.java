/*
 * Records a failed BAS auth finish. It logs the message and adds the error to the shared
 * SessionAction.Builder with the cached time. It then builds the action, appends it to
 * client.transactions and passes it to RemReportManager. performBasAuth uses it as its doOnError
 * step.
 */
package app.auth.fido;

import app.rem.transaction.RemReportManager;
import b.v.f.session.SessionAction;

public class BasAuthFinishErrorHandler implements io.reactivex.functions.Consumer {
    public final BasAuthClient client;
    public final SessionAction.Builder transactionBuilder;

    public BasAuthFinishErrorHandler(BasAuthClient authClient, SessionAction.Builder req) {
        client = authClient;
        transactionBuilder = req;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        String err = "basAuthFinish failure: " + throwable.getMessage();
        timber.log.Timber.v(err);

        RemReportManager.recordError(transactionBuilder, throwable, client.sessionStore.getCachedTime2());
        SessionAction bad = transactionBuilder.build();
        client.transactions.add(bad);
        RemReportManager.recordAction(client.context, bad, RemReportManager.sessionData.getFlow());
    }
}
