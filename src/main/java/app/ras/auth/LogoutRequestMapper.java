/*
 * Runs the logout call for a built GeneralRequest. It configures the session's shared
 * logoutRequest as a POST with the request's headers, URL and body. LogoutResponseParser then
 * turns the reply into a LogoutResponse on the io scheduler. The result is concatenated after an
 * immediate signed-out value with an empty action list.
 */
package app.ras.auth;

import android.content.Context;

import com.valsaro.networkhandler.NetH;

import java.util.ArrayList;

import app.auth.model2.LogoutResponse;
import auth.feature.GeneralRequest;

import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import okhttp3.Response;

public class LogoutRequestMapper implements io.reactivex.functions.Function {
    public final RasSession session;
    public final Context context;

    public LogoutRequestMapper(RasSession session, Context context) {
        this.session = session;
        this.context = context;
    }

    @Override
    public Object apply(Object input) {
        GeneralRequest result = (GeneralRequest) input;
        NetH.context = context;

        session.logoutRequest.tag = "Ras Logout";
        session.logoutRequest.setHeaders(result.headers);
        session.logoutRequest.setUrl(result.url);
        session.logoutRequest.setMethod("POST");
        session.logoutRequest.setPayload(result.body);
        Observable responseObservable = session.logoutRequest.asObservable().cast(Response.class);
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        Observable userObservable1 = responseObservable.observeOn(scheduler)
                .map(new LogoutResponseParser(this, result))
                .subscribeOn(scheduler);
        LogoutResponse signedOutResponse = new LogoutResponse(Boolean.TRUE, new ArrayList<>());
        // Emits the signed-out state first, then the server's logout response
        ObservableSource[] sources = {new ObservableJust<>(signedOutResponse), userObservable1};
        // ConcatMap with identity subscribes to the sources one after another. ErrorMode.BOUNDARY
        // delays an error until the current source finishes. Because the just-source has already
        // emitted by then, subscribers always see the signed-out value, even when the server call
        // fails.
        return new io.reactivex.internal.operators.observable.ObservableConcatMap(Observable.fromArray(sources), io.reactivex.internal.functions.Functions.identity(), io.reactivex.Flowable.bufferSize(), io.reactivex.internal.util.ErrorMode.BOUNDARY);
    }
}
