/*
 * Turns the HTTP response of the push status update into a PushStatus and closes out that call's
 * session reporting, following the same steps as RequestResponseMapper. Its status code and end
 * time go onto the update flow's shared builder before the body is parsed. The parsing is more
 * lenient than in the validate flow.
 */
package app.push.api;

import app.helpers.Helpers;
import app.model.PushStatus;
import app.rem.transaction.RemReportManager;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;

import timber.log.Timber;

import org.json.JSONObject;

import io.reactivex.functions.Function;

import okhttp3.Response;

public class StatusResponseMapper implements Function {

    public final PushRepository.UpdateStatusContext updateContext;
    public final GeneralRequest request;

    public StatusResponseMapper(PushRepository.UpdateStatusContext updateContext, GeneralRequest request) {
        this.updateContext = updateContext;
        this.request = request;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Response response = (Response) obj;
        updateContext.sessionBuilder.withParam("apiHttpStatus", String.valueOf(response.code()));
        // The body is read once and kept, because an OkHttp body cannot be read a second time for
        // parsing.
        final String body = response.body().string();

        SessionAction.Builder sessionBuilder = updateContext.sessionBuilder;
        Helpers.putValue(updateContext.repository.tracker, sessionBuilder, "apiEndTime");
        SessionAction sessionAction = RemReportManager.parseResponse(sessionBuilder, body, request.body,
                updateContext.repository.tracker.getCachedTime());
        RemReportManager.recordAction(updateContext.repository.context, sessionAction, RemReportManager.ReportTarget.getTarget());

        Timber.v("PushStatusResponse, $s" + body);
        JSONObject jsonObject = new JSONObject(body);
        JSONObject resultObject = null;
        // Unlike the validate mapper, this one treats result as optional: a body of {} yields a
        // PushStatus with default fields instead of an error.
        if (jsonObject.has("result")) {
            resultObject = jsonObject.getJSONObject("result");
        }
        PushStatus result = new PushStatus();
        if (resultObject != null) {
            // Inside result, status and requestId are required, and a missing one throws
            // JSONException, which fails the stream.
            result.status = resultObject.getString("status");
            result.requestId = resultObject.getString("requestId");
        }
        return result;
    }
}
