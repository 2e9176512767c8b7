/*
 * Turns a built auth-finish GeneralRequest into a POST. Mitigation headers are added for its url,
 * body and header map, and the client's RetryingHttpCall is configured with them. The reply is
 * read into its body string by BasAuthFinishResponseHandler, and an Observable of that string is
 * returned instead of a value.
 */
package app.auth.fido;

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.networkhandler.NetH;

import java.util.Map;

import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.auth.sim.MitigationHeaderProvider;
import app.retry.RetryingHttpCall;

import okhttp3.Response;

public class BasAuthFinishPost implements io.reactivex.functions.Function {

    public final BasAuthClient parent;
    public final SessionAction.Builder trace;

    public BasAuthFinishPost(BasAuthClient parent, SessionAction.Builder trace) {
        this.parent = parent;
        this.trace = trace;
    }

    @Override
    public Object apply(Object input) throws SDKSystemException {
        GeneralRequest request = (GeneralRequest)input;

        MitigationHeaderProvider mitigationAtasProvider = parent.requestLogger;
        Map<String, String> headers = request.headers;
        mitigationAtasProvider.addMitigationHeaders(
                request.url,
                request.body,
                headers
        );

        NetH netH = NetH.INSTANCE;
        // NetH.context is static, so this sets the context for every NetH user, not just for this
        // call.
        NetH.context = parent.context;
        // requestBuilder is one object on the client that each post reconfigures in place, so the
        // tag and all four setters must run before asObservable is called.
        RetryingHttpCall retryingHttpCall = parent.requestBuilder;
        retryingHttpCall.tag = "Bas Auth Finish";
        retryingHttpCall.setHeaders(headers);
        retryingHttpCall.setUrl(request.url);
        retryingHttpCall.setMethod("POST");
        retryingHttpCall.setPayload(request.body);
        // observeOn(io) comes before the map, so the response handler, which reads the body with a
        // blocking call, runs on the I/O scheduler.
        return retryingHttpCall.asObservable()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .cast(Response.class)
                .map(new BasAuthFinishResponseHandler(this, request));
    }
}
