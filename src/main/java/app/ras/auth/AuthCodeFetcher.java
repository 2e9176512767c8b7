/*
 * Configures the session's shared tokenRequest as a POST from a built GeneralRequest, using its
 * headers, URL and body. The response stream is cast to okhttp Responses and mapped by
 * SsoResponseMapper, which receives this fetcher and the original request. Both the subscription
 * and the mapping run on the RxJava io scheduler. share() lets several subscribers reuse one
 * upstream call.
 */
package app.ras.auth;

import android.content.Context;

import com.valsaro.networkhandler.NetH;

import auth.feature.GeneralRequest;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import okhttp3.Response;

public class AuthCodeFetcher implements io.reactivex.functions.Function {
    public final RasSession session;
    public final Context context;
    public final String accessToken;

    public AuthCodeFetcher(RasSession session, Context context, String accessToken) {
        this.session = session;
        this.context = context;
        this.accessToken = accessToken;
    }

    @Override
    public Object apply(Object input) {
        GeneralRequest result = (GeneralRequest) input;
        // NetH.context is static, so this assignment affects every NetH user and not just this
        // request.
        NetH.context = context;

        session.tokenRequest.tag = "Ras Auth Code";
        session.tokenRequest.setHeaders(result.headers);
        session.tokenRequest.setUrl(result.url);
        session.tokenRequest.setMethod("POST");
        session.tokenRequest.setPayload(result.body);
        Observable responseObservable = session.tokenRequest.asObservable().cast(Response.class);
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        return responseObservable.observeOn(scheduler)
                .map(new SsoResponseMapper(this, result))
                .subscribeOn(scheduler)
                .share();
    }
}
