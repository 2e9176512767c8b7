/*
 * Parses the raw logout HTTP response. A non-blank error_description becomes a BAD_REQUEST error.
 * Otherwise the JSON is read into SignedOutState via Gson, a success action is reported and a
 * LogoutResponse is returned. That response carries the signed-out flag and every action
 * accumulated in the session history.
 */
package app.ras.auth;

import java.io.IOException;
import com.google.gson.Gson;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.model2.LogoutResponse;
import app.auth.model2.SignedOutState;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.rem.transaction.RemReportManager;

import okhttp3.Response;

public class LogoutResponseParser implements io.reactivex.functions.Function {

    public final LogoutRequestMapper owner;
    public final GeneralRequest request;

    public LogoutResponseParser(LogoutRequestMapper owner, GeneralRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object apply(Object input) throws ASDKException, JSONException, IOException {
        Response result = (Response) input;
        // okhttp's string() consumes the body, so the response is read once and reused for
        // logging, Gson and reporting.
        String response = result.body().string();
        timber.log.Timber.v("parseRasLogoutResponse: " + response, new Object[0]);
        JSONObject jsonObject1 = new JSONObject(response);
        // The value is trimmed first. An error_description of " " therefore becomes "" and is
        // ignored, and parsing continues as a success.
        if (jsonObject1.has("error_description")) {
            String errorDescription = jsonObject1.getString("error_description").trim();
            if (!errorDescription.isEmpty()) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.BAD_REQUEST, errorDescription);
            }
        }
        final Gson gson = new Gson();
        SignedOutState signedOutState = gson.fromJson(response, SignedOutState.class);

        RemReportManager.reportTarget.setStatus("success");
        owner.session.metrics.withParam("apiHttpStatus", "" + result.code());
        // The reported action is built from the session metrics, the response, the request body
        // and the network time captured in deviceState.
        SessionAction action = RemReportManager.parseResponse(owner.session.metrics, response, request.body, owner.session.deviceState.getCachedTime());
        RemReportManager.recordAction(owner.context, action, RemReportManager.reportTarget.getTarget());
        owner.session.history.add(action);
        // The history is copied before it is cleared below. Without the copy the returned response
        // would hold an empty list.
        LogoutResponse logoutResponse = new LogoutResponse(signedOutState.getIsSignedOut(), new ArrayList<>(owner.session.history));
        timber.log.Timber.d("Logout Response " + logoutResponse);
        owner.session.history.clear();
        return logoutResponse;
    }
}
