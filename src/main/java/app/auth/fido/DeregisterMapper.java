/*
 * Turns a GeneralRequest into a POST on the requestBuilder of the BasAuthClient it was built with.
 * It returns the resulting Observable as a plain Object, the shape a flatMap step takes. The HTTP
 * Response is delivered on the RxJava io scheduler, cast to Response, and mapped by
 * BasRegFinishSuccessMapper, which receives this mapper and the original request.
 */
package app.auth.fido;

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import b.v.f.session.SessionAction;
import auth.feature.GeneralRequest;
import io.reactivex.functions.Function;

import okhttp3.Response;

public class DeregisterMapper implements Function<GeneralRequest, Object> {

    public final BasAuthClient session;
    public final String uuid;
    public final SessionAction.Builder tracker;


    public DeregisterMapper(BasAuthClient session, SessionAction.Builder tracker,String uuid) {
        this.session = session;
        this.tracker = tracker;
        this.uuid = uuid;

    }

    @Override
    public Object apply(GeneralRequest generalRequest) throws SDKSystemException {

        // addMitigationHeaders gets the same URL, body and header map that are then set on
        // requestBuilder. That builder belongs to the session, so each apply overwrites the tag,
        // URL, method, payload and headers left by the previous one.
        session.requestLogger.addMitigationHeaders(generalRequest.url, generalRequest.body, generalRequest.headers);

        session.requestBuilder.tag = "Bas Deregister";
        session.requestBuilder.setUrl(generalRequest.url);
        session.requestBuilder.setMethod("POST");
        session.requestBuilder.setPayload(generalRequest.body);
        session.requestBuilder.setHeaders(generalRequest.headers);

        return session.requestBuilder.asObservable().
                observeOn(io.reactivex.schedulers.Schedulers.io()).
                cast(Response.class).
                map(new BasRegFinishSuccessMapper(this, generalRequest));

    }

}
