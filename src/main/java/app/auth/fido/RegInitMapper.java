/*
 * Maps the reg init HTTP response to its body on status 200 and to an ASDKException otherwise,
 * recording the call either way. The status goes onto the shared builder as apiHttpStatus.
 * RemReportManager.parseResponse builds a SessionAction from the response and request bodies, and
 * that action is stored in client.transactions and reported.
 */
package app.auth.fido;

import java.io.IOException;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.GeneralRequest;
import app.rem.transaction.RemReportManager;
import b.v.f.session.SessionAction;

import okhttp3.Response;

/**
 * BAS init map handler for registration
 */
public class RegInitMapper implements io.reactivex.functions.Function {
    public final BasAuthClient client;
    public final SessionAction.Builder builder;
    public final GeneralRequest request;

    public RegInitMapper(BasAuthClient basAuthClient, SessionAction.Builder transactionBuilder, GeneralRequest generalRequest) {
        client = basAuthClient;
        builder = transactionBuilder;
        request = generalRequest;
    }

    @Override
    public Object apply(Object o) throws ASDKException, IOException {
        Response resp = (Response) o;

        int httpStatus = resp.code();
        // Read once and kept, because the body stream cannot be read again for the return value.
        String bbody = resp.body().string();

        builder.withParam("apiHttpStatus", String.valueOf(httpStatus));

        SessionAction transaction = RemReportManager.parseResponse(builder, bbody, request.body, client.sessionStore.getCachedTime());
        client.transactions.add(transaction);

        RemReportManager.recordAction(client.context, transaction, RemReportManager.sessionData.getFlow());

        if (httpStatus == 200) {
            return bbody;
        } else {
            ErrorCode custom = ErrorCode.fromCode(String.valueOf(resp.code()));
            // Unlike auth init, the error text is always the HTTP reason phrase, and the body is
            // not searched for error_description.
            ASDKException exc = ExceptionMapper.getInstance().serviceError(custom, resp.message());

            throw exc;
        }
    }
}
