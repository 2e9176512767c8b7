/*
 * Turns a NetworkDetailsRequest into a single POST to the environment's API_DAT_ENRICHMENT URL.
 * The payload is the request's toJson text and the headers come from the request's oauthHeaders.
 * The HTTP call has retry enabled and a fixed tag. Its response is paired with the sent body, so
 * the success consumer receives both.
 */
package network.details;

import android.util.Pair;

import app.environment.EnvironmentConfig;
import app.retry.RetryingHttpCall;
import auth.feature.AppConfig;
import io.reactivex.functions.Function;
import network.details.model.NetworkDetailsRequest;

import io.reactivex.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.Observable;

import okhttp3.OkHttpClient;


public final class SaveDetailsFunction implements Function {
    public final NetworkDetailsBase repository;

    public SaveDetailsFunction(NetworkDetailsBase repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object object) {
        NetworkDetailsRequest request = (NetworkDetailsRequest) object;
        b.l.f.e gsonBuilder = new b.l.f.e();
        gsonBuilder.b();
        // This body string is captured and reused in the Pair below, so the logged pair shows
        // exactly what was sent.
        String body = gsonBuilder.a().toJson(request);
        RetryingHttpCall call = new RetryingHttpCall<>();
        call.tag = "Save Network Details";
        call.retryEnabled = true;
        // Rebuild the per-call and the shared HTTP client with both builder flags set
        OkHttpClient client = call.client;
        OkHttpClient.Builder clientBuilder;
        if (client == null && (client = RetryingHttpCall.sharedClient) == null) {
            clientBuilder = null;
        } else {
            clientBuilder = client.newBuilder();
        }
        if (clientBuilder != null) {
            clientBuilder.followRedirects(true);
        }
        if (clientBuilder != null) {
            clientBuilder.followSslRedirects(true);
        }
        // Both targets are built from one builder. When the per-call client exists, the shared
        // client therefore becomes a copy of it, and when neither exists nothing changes.
        if (call.client != null) {
            call.client = clientBuilder != null ? clientBuilder.build() : null;
        }
        if (RetryingHttpCall.sharedClient != null) {
            RetryingHttpCall.sharedClient = clientBuilder != null ? clientBuilder.build() : null;
        }
        // The endpoint is called at the URL configured for the environment
        call.setUrl(EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment, "API_DAT_ENRICHMENT"));
        call.setMethod("POST");
        call.setHeaders(request.oauthHeaders);
        call.setPayload(body);
        Observable observable = call.asObservable().map(response -> Pair.create(body, response));
        // With a null default, RxJava's ObservableSingleSingle signals NoSuchElementException if
        // the call completes without a response and IllegalArgumentException if it emits more than
        // one.
        return new ObservableSingleSingle<>(observable, null);
    }
}
