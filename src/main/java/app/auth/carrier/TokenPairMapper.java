/*
 * Sends the token request for a given time and returns the request id and HTTP response as a pair.
 * It logs the route, provider and start time into the shared builder, and later parsers finish
 * that record. The request type comes from the source's getDatType, so each subclass posts its own
 * type.
 */
package app.auth.carrier;

import android.util.Pair;

import mivafen.request.init.DatV2Logger;
import mivafen.request.init.DatV2PostFunction;
import mivafen.request.init.DhKeyHelper;
import mivafen.request.init.EncryptedDeviceAttributes;
import auth.feature.AppConfig;
import b.v.f.session.SessionAction;
import app.timesync.TimeInfo;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.Response;

public final class TokenPairMapper implements Function<TimeInfo, Pair<String, Response>> {

    public final DatAgentBase tokenSource;
    public final SessionAction.Builder requestLog;

    public TokenPairMapper(DatAgentBase tokenSource, SessionAction.Builder builder) {
        this.tokenSource = tokenSource;
        this.requestLog = builder;
    }

    @Override
    public Pair<String, Response> apply(TimeInfo time) {
        // The route is the configured "API_DAT_TOKEN" value for the current environment.
        requestLog.withParam("apiRoute", tokenSource.tokenPolicy.getConfigValue(AppConfig.INSTANCE.environment, "API_DAT_TOKEN"));
        requestLog.withParam("apiProvider", "dat");
        requestLog.putTime("apiStartTime", time.time);
        DhKeyHelper keyHelper;
        // The class lock makes concurrent callers share one lazily created DhKeyHelper rather than
        // each creating its own.
        synchronized (DhKeyHelper.class) {
            if (DhKeyHelper.instance == null) {
                DhKeyHelper.instance = new DhKeyHelper();
            }
            keyHelper = DhKeyHelper.instance;
        }
        // blockingFirst holds the calling thread until the first pair arrives; an error from the
        // chain is rethrown here instead.
        return (Pair<String, Response>) new io.reactivex.internal.operators.observable.ObservableCreate<>(new EncryptedDeviceAttributes(keyHelper, tokenSource.appContext))
                .doOnNext(DatV2Logger.INSTANCE)
                .flatMap(new DatV2PostFunction(tokenSource.getDatType()))
                .blockingFirst();
    }

}
