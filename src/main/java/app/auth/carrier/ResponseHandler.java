/*
 * Handles the HTTP response of the token call, given as a pair of posted body and response. It
 * records the end time and status on the session builder, then parses and reports a session
 * action. It returns an Observable so it can serve as a flatMap step: the parsed body on status
 * 200, or a mapped service error otherwise.
 */
package app.auth.carrier;

import java.io.IOException;
import android.util.Pair;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.rem.transaction.RemReportManager;
import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import network.details.model.ErrorResponse;

import okhttp3.Response;

public final class ResponseHandler implements io.reactivex.functions.Function {
    public final EnrichedTokenSource config;
    public final SessionAction.Builder store;

    @Override
    public final Object apply(Object t) throws IOException {
        EnrichedTokenSource config = this.config;
        SessionAction.Builder store = this.store;

        Pair pair = (Pair) t;
        Response apiResponse = (Response) pair.second;
        int statusCode = apiResponse.code();
        // An OkHttp body can be read only once, so the string is kept and reused for both
        // reporting and parsing.
        String responseString = apiResponse.body().string();
        store.putTime("apiEndTime", config.datApi.getCachedTime2());
        store.withParam("apiHttpStatus", String.valueOf(statusCode));
        SessionAction sa = RemReportManager.parseResponse(store, responseString, (String) pair.first, config.datApi.getCachedTime2());

        Object dlObj;
        config.pendingListeners.add(sa);
        RemReportManager.recordAction(config.appContext, sa, "dat_token");
        // Only exactly 200 counts as success; a 201 or a 404 both go to the error branch.
        if (statusCode == 200) {
            b.l.f.e gsonBuilder = new b.l.f.e();
            gsonBuilder.b();
            Object response = gsonBuilder.a().fromJson(responseString, ErrorResponse.class);
            ErrorResponse errorResponse = (ErrorResponse) b.l.e.x.h.L1(ErrorResponse.class).cast(response);
            // A stored flag marks that network details were set, and it is written only after a
            // successful response.
            config.datStore.putBoolean("com.valsaro.mivafen_setNetworkDetails", true);

            timber.log.Timber.d("NetworkDetails result %s", errorResponse.toString());
            dlObj = new io.reactivex.internal.operators.observable.ObservableJust<>(errorResponse);
        } else {
            ExceptionMapper exceptionMapper = ExceptionMapper.getInstance();
            // The status is mapped through its string form, so 404 becomes
            // ErrorCode.fromCode("404"), and the response's own message is attached.
            ErrorCode errorCode = ErrorCode.fromCode(String.valueOf(statusCode));
            String errorMessage = apiResponse.message();
            ASDKException response = exceptionMapper.serviceError(errorCode, errorMessage);
            java.util.concurrent.Callable buf = io.reactivex.internal.functions.Functions.justCallable(response);
            dlObj = new io.reactivex.internal.operators.observable.ObservableError<>(buf);
        }

        return dlObj;
    }

    public ResponseHandler(EnrichedTokenSource config, SessionAction.Builder store) {
        this.config = config;
        this.store = store;
    }
}
