/*
 * Reads a registration-finish HTTP response into its body string and notes the status on the
 * trace. The SessionAction parsed from the trace, body and request body is then stored and
 * recorded.
 */
package app.auth.fido;

import java.io.IOException;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

import okhttp3.Response;

public class BasRegFinishResponseHandler implements io.reactivex.functions.Function {

    public final BasRegFinishPost parent;
    public final GeneralRequest request;

    public BasRegFinishResponseHandler(BasRegFinishPost parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public Object apply(Object input) throws IOException {
        Response okResponse = (Response)input;
        // The OkHttp body can be read only once, so the string read here serves both parsing and
        // the return value.
        String jsonString = okResponse.body().string();

        int apiHttpStatus = okResponse.code();
        parent.trace.withParam("apiHttpStatus", String.valueOf(apiHttpStatus));

        SessionAction remTrace = RemReportManager.parseResponse(parent.trace,
                jsonString,
                request.body,
                parent.parent.sessionStore.getCachedTime2());
        parent.parent.transactions.add(remTrace);
        RemReportManager.recordAction(parent.parent.context,
                remTrace,
                RemReportManager.ReportTarget.getDefault());
        // There is no status check: any HTTP code, for example 500, still returns the body string
        // as a normal item.
        return jsonString;
    }
}
