/*
 * Reports a failed first-name call in full. It sets the session data, records the error on the
 * action builder with the cached time, records the built action under first_name, and sends the
 * report with the session list and user id.
 */
package app.auth.profile;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionInfo;

import java.util.List;

public class RasErrorAction implements io.reactivex.functions.Consumer {
    public final RasClient client;

    public final TransactionInfo.Builder dataSink;
    public final SessionAction.Builder requestSpec;

    public final List sessionList;

    public final String userId;

    public RasErrorAction(RasClient client, TransactionInfo.Builder dataSink, SessionAction.Builder requestSpec, List sessionList, String userId) {

        this.client = client;
        this.dataSink = dataSink;
        this.requestSpec = requestSpec;
        this.sessionList = sessionList;
        this.userId = userId;
    }

    @Override
    public void accept(Object throwable) throws ASDKException {
        RemReportManager.setSessionData(dataSink.build());
        // The error must be on the builder before build() on the next line, or the recorded action
        // would not include it.
        RemReportManager.recordError(requestSpec, (Throwable) throwable, client.sessionCache.getCachedTime());
        RemReportManager.recordAction(client.context, requestSpec.build(), "first_name");
        RemReportManager.sendReportWithActions(client.context, dataSink.build(), sessionList,
                client.sessionCache.getCachedTime(), userId, "first_name");

    }

}
