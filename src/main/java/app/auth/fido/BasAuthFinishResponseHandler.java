/*
 * Turns an auth-finish HTTP response into its body string. The status and a SessionAction parsed
 * from the body are recorded and stored first, and only status 200 passes on.
 */
package app.auth.fido;

import java.io.IOException;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.rem.transaction.RemReportManager;

import okhttp3.Response;

public class BasAuthFinishResponseHandler implements io.reactivex.functions.Function {

    public final BasAuthFinishPost parent;
    public final GeneralRequest request;

    public BasAuthFinishResponseHandler(BasAuthFinishPost parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public Object apply(Object input) throws ASDKException, IOException {
        Response okResponse = (Response)input;
        // OkHttp's body().string() consumes the body, so it can be read only once. This one string
        // serves both parsing and the return value.
        String jsonString = okResponse.body().string();

        int apiHttpStatus = okResponse.code();
        parent.trace.withParam("apiHttpStatus",
                String.valueOf(apiHttpStatus));

        SessionAction remTrace =
                RemReportManager.parseResponse(parent.trace,jsonString,
                this.request.body,
                parent.parent.sessionStore.getCachedTime());

        RemReportManager.recordAction(parent.parent.context, remTrace, RemReportManager.ReportTarget.getDefault());

        parent.parent.transactions.add(remTrace);
        // Only exactly 200 passes. A 201 or 401, for example, becomes a service error built from
        // ErrorCode.fromCode("201") or fromCode("401"), with the HTTP reason phrase as its
        // message.
        if (apiHttpStatus != 200) {
            throw ExceptionMapper.getInstance().serviceError(ErrorCode.fromCode(String.valueOf(okResponse.code())),
                    okResponse.message());
        }
        return jsonString;
    }
}
