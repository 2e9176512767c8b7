/*
 * Turns the HTTP response of the auth init call into its body string or an exception, and records
 * the call for RemReportManager either way. The status is stored on the shared
 * SessionAction.Builder as apiHttpStatus. The SessionAction built from the response and request
 * bodies is appended to client.transactions and passed to RemReportManager.recordAction. Only
 * status 200 yields the body; any other status becomes an ASDKException from ExceptionMapper,
 * whose ErrorCode comes from the status number.
 */
package app.auth.fido;

import java.io.IOException;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.GeneralRequest;
import app.rem.transaction.RemReportManager;
import b.v.f.session.SessionAction;

import okhttp3.Response;

public class AuthInitMapper implements io.reactivex.functions.Function {
    public final BasAuthClient client;
    public final SessionAction.Builder builder;
    public final GeneralRequest request;

    public AuthInitMapper(BasAuthClient basAuthClient, SessionAction.Builder transactionBuilder, GeneralRequest generalRequest) {
        client = basAuthClient;
        builder = transactionBuilder;
        request = generalRequest;
    }

    @Override
    public Object apply(Object o) throws ASDKException, JSONException, IOException {
        Response resp = (Response) o;

        // An OkHttp body can be read only once, so the text is kept in bbody and reused for
        // reporting, for the 404 check and as the return value.
        String bbody = resp.body().string();
        int httpStatus = resp.code();

        builder.withParam("apiHttpStatus", String.valueOf(httpStatus));

        SessionAction transaction = RemReportManager.parseResponse(builder, bbody, request.body, client.sessionStore.getCachedTime());
        client.transactions.add(transaction);

        RemReportManager.recordAction(client.context, transaction, RemReportManager.sessionData.getFlow());

        if (httpStatus == 200) {
            return bbody;
        } else {
            // desc starts as the HTTP reason phrase, and only a 404 whose body mentions
            // error_description replaces it.
            String desc = resp.message();

            // Retrieve error description message
            if (httpStatus == 404 && bbody.contains("error_description")){

                JSONObject jObj = new JSONObject(bbody);
                // An empty error_description keeps the reason phrase. A body that contains the
                // text but is not valid JSON, or has no such key, throws JSONException from this
                // mapper instead.
                desc = jObj.getString("error_description").isEmpty() ? resp.message() : jObj.getString("error_description");
            }

            // For example, status 500 looks up ErrorCode.fromCode("500") and carries desc as the
            // message.
            ErrorCode custom = ErrorCode.fromCode(String.valueOf(httpStatus));
            ASDKException exc = ExceptionMapper.getInstance().serviceError(custom, desc);

            throw exc;
        }
    }
}
