/*
 * Turns the HTTP response of the push validate call into a PushRequestResponse and closes out that
 * call's session reporting. The status code and end time are written onto the flow's shared
 * builder, and the action is reported. Only then is the body parsed, so reporting happens whether
 * or not parsing succeeds.
 */
package app.push.api;

import app.helpers.Helpers;
import app.model.PushRequestResponse;
import app.rem.transaction.RemReportManager;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;

import timber.log.Timber;

import org.json.JSONObject;

import io.reactivex.functions.Function;

import okhttp3.Response;

/**
 * Implements the raw Function type, so apply takes and returns Object and casts its input to
 * Response itself.
 */
public class RequestResponseMapper implements Function {
    public final PushRepository.ValidateContext validateContext;
    public final GeneralRequest request;

    public RequestResponseMapper(PushRepository.ValidateContext validateContext, GeneralRequest request) {
        this.validateContext = validateContext;
        this.request = request;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Response response = (Response) obj;
        validateContext.sessionBuilder.withParam("apiHttpStatus", String.valueOf(response.code()));
        // An OkHttp body can be read only once, so it is kept in a string and used both for
        // reporting and for parsing.
        final String body = response.body().string();

        SessionAction.Builder sessionBuilder = validateContext.sessionBuilder;
        Helpers.putValue(validateContext.repository.tracker, sessionBuilder, "apiEndTime");
        SessionAction sessionAction = RemReportManager.parseResponse(sessionBuilder, body, request.body,
                validateContext.repository.tracker.getCachedTime());
        RemReportManager.recordAction(validateContext.repository.context, sessionAction, RemReportManager.ReportTarget.getTarget());

        Timber.v("PushRequestResponse : " + body);
        JSONObject jsonObject = new JSONObject(body);
        // getJSONObject throws when result is absent or is not an object, so a body such as {}
        // fails the stream.
        JSONObject resultObject = jsonObject.getJSONObject("result");
        PushRequestResponse result = new PushRequestResponse();
        if (resultObject != null) {
            // status, isExpired, statusDescription and contextSessionId are required, and a
            // missing key or wrong type throws JSONException. expiresIn and createdAt keep
            // PushRequestResponse's defaults when they are absent.
            result.status = resultObject.getString("status");
            result.isExpired = resultObject.getBoolean("isExpired");
            if (resultObject.has("expiresIn")) {
                result.expiresIn = resultObject.getString("expiresIn");
            }
            if (resultObject.has("createdAt")) {
                result.createdAt = resultObject.getString("createdAt");
            }
            result.statusDescription = resultObject.getString("statusDescription");
            result.contextSessionId = resultObject.getString("contextSessionId");
        }
        return result;
    }
}
