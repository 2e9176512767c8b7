/*
 * Turns the request emitted by RemReportSource into a POST of the report JSON and returns an
 * observable of a status holder. The call goes through RetryingHttpCall with the request's URL and
 * headers. Subscription and mapping run on the io scheduler, and RemResponseMapper writes the HTTP
 * code into a new StateHolder made for each apply.
 */
package app.rem.transaction;

import android.content.Context;

import auth.feature.GeneralRequest;
import app.retry.RetryingHttpCall;
import b.v.u.state.StateHolder;

import com.valsaro.networkhandler.NetH;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import okhttp3.Response;

public final class RemReportSender implements io.reactivex.functions.Function {
    public final Context context;
    public final String remJson;

    @Override
    public final Object apply(Object o) {
        Context context = this.context;
        String remJson = this.remJson;
        GeneralRequest request = (GeneralRequest) o;
        NetH instance = NetH.INSTANCE;
        // Sets the network handler's static context before the call; this value is shared with
        // every other user of that handler.
        NetH.context = context;
        RetryingHttpCall call = new RetryingHttpCall<>();
        StateHolder result = new StateHolder();
        call.tag = "Send Rem Report";
        call.setUrl(request.url);
        call.setMethod("POST");
        call.setHeaders(request.headers);
        // The payload is the JSON given to the constructor; sendRemReport passes the same string
        // to RemReportSource, so it matches the body that was signed.
        call.setPayload(remJson);
        Observable observable = call.asObservable().cast(Response.class);
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        // share() lets several subscribers use one HTTP call instead of each one starting its own.
        return observable.observeOn(scheduler).map(new RemResponseMapper(result)).subscribeOn(scheduler).share();
    }

    public RemReportSender(Context context, String remJson) {
        this.context = context;
        this.remJson = remJson;
    }
}
