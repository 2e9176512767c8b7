/*
 * Sends a built registration-finish GeneralRequest as a POST, with mitigation headers, through the
 * client's RetryingHttpCall. The reply is read into its body string by BasRegFinishResponseHandler
 * and then logged. Unlike the auth-finish post, the call is subscribed on the I/O scheduler, and
 * share() lets concurrent subscribers use one POST instead of each sending its own.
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

public class BasRegFinishPost implements io.reactivex.functions.Function {

    public final BasAuthClient parent;
    public final SessionAction.Builder trace;

    public BasRegFinishPost(BasAuthClient parent, SessionAction.Builder trace) {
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
        // This is a static field, so setting it changes the context for all NetH use.
        NetH.context = parent.context;
        // BasAuthFinishPost reconfigures this same client field, so every setting is applied again
        // here before asObservable.
        RetryingHttpCall retryingHttpCall = parent.requestBuilder;
        retryingHttpCall.tag = "Bas Reg Finish";
        retryingHttpCall.setHeaders(headers);
        retryingHttpCall.setUrl(request.url);
        retryingHttpCall.setMethod("POST");
        retryingHttpCall.setPayload(request.body);

        // BasRegFinishResponseHandler casts its input to Response and FidoUpdateErrorLogger casts to
        // String. Both depend on the item type at their place in this chain.
        return retryingHttpCall.asObservable()
                .cast(Response.class)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new BasRegFinishResponseHandler(this, request))
                .doOnNext(new FidoUpdateErrorLogger(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .share();
    }
}
