package app.ras.auth;

import android.content.Context;

import com.valsaro.networkhandler.NetH;

import java.util.ArrayList;

import app.auth.model2.LogoutResponse;
import auth.feature.GeneralRequest;

import u2.d.f0.e.e.a0;
import u2.d.p;
import u2.d.s;
import io.reactivex.Scheduler;

import okhttp3.Response;

/**
 * Sends the logout through session.logoutRequest, which is reconfigured on every apply.
 */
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
        // This static field affects every later network call, not only this one.
        NetH.context = context;

        session.logoutRequest.tag = "Ras Logout";
        session.logoutRequest.setHeaders(result.headers);
        session.logoutRequest.setUrl(result.url);
        session.logoutRequest.setMethod("POST");
        session.logoutRequest.setPayload(result.body);
        p responseObservable = session.logoutRequest.asObservable().i(Response.class);
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        p userObservable1 = responseObservable.y(scheduler)
                .w(new LogoutResponseParser(this, result))
                .H(scheduler);
        // The locally built signed-out response has an empty history. The server's parsed response
        // carries the recorded actions.
        LogoutResponse signedOutResponse = new LogoutResponse(Boolean.TRUE, new ArrayList<>());
        // Emits the signed-out state first, then the server's logout response
        s[] sources = {new a0<>(signedOutResponse), userObservable1};
        return new u2.d.f0.e.e.g(p.t(sources), io.reactivex.internal.functions.Functions.identity(), u2.d.h.a_4, u2.d.f0.j.e.BOUNDARY);
    }
}
