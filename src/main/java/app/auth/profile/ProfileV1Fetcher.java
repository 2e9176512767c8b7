/*
 * Turns a GeneralRequest into a retrying POST carrying its headers, URL and body. It returns an
 * Observable whose responses are handled on the io scheduler by ProfileV1Mapper, which reads the
 * body and logs the call using this fetcher's client and action builder.
 */
package app.auth.profile;

import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.retry.RetryingHttpCall;

import okhttp3.Response;

public class ProfileV1Fetcher implements io.reactivex.functions.Function {
    public final RasClient client;
    public final SessionAction.Builder store;

    public ProfileV1Fetcher(RasClient client, SessionAction.Builder store) {
        this.client = client;
        this.store = store;
    }

    @Override
    public Object apply(Object obj) {
        GeneralRequest request = (GeneralRequest)obj;

        RetryingHttpCall<String> httpCall = new RetryingHttpCall<>();
        httpCall.tag = "Ras Profile V1";

        httpCall.setHeaders(request.headers);
        httpCall.setUrl(request.url);

        httpCall.setMethod("POST");
        httpCall.setPayload(request.body);

        return httpCall.asObservable()
                .cast(Response.class)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new ProfileV1Mapper(this, request));

    }
}
