/*
 * Maps a response from the DeregisterMapper's call to its body string. The HTTP status and the
 * parsed SessionAction are recorded on that mapper's tracker and session, and the current report
 * is then sent, keyed by the mapper's uuid.
 */
package app.auth.fido;

import java.io.IOException;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

import okhttp3.Response;

public class BasRegFinishSuccessMapper implements io.reactivex.functions.Function {

    public final DeregisterMapper parent;
    public final GeneralRequest request;

    public BasRegFinishSuccessMapper(DeregisterMapper parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public Object apply(Object input) throws IOException {
        Response okResponse = (Response)input;
        // The body is read only once, as OkHttp bodies allow, and the same string is parsed and
        // returned.
        String jsonString = okResponse.body().string();

        int apiHttpStatus = okResponse.code();
        parent.tracker.withParam("apiHttpStatus", String.valueOf(apiHttpStatus));
        SessionAction remTrace = RemReportManager.parseResponse(parent.tracker,
                jsonString,
                request.body,
                parent.session.sessionStore.getCachedTime2());
        RemReportManager.recordAction(
                parent.session.context,
                remTrace,
                RemReportManager.ReportTarget.getDefault());
        parent.session.transactions.add(remTrace);
        // The report is sent after the action is stored. The status is not checked, so non-200
        // replies also pass on as body strings.
        RemReportManager.sendCurrentReport(
                parent.session.context,
                parent.uuid,
                RemReportManager.ReportTarget.getDefault());
        return jsonString;
    }
}
