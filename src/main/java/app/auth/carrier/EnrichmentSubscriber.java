/*
 * On each subscription, records enrichment call metadata on a shared SessionAction builder, then
 * emits one NetworkDetailsRequest carrying the client id and an encoded public key.
 */
package app.auth.carrier;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import network.details.model.NetworkDetailsRequest;
import auth.feature.AppConfig;
import b.v.f.session.SessionAction;
import app.environment.EnvironmentConfig;
import app.auth.jwt.KeyAgent;

public final class EnrichmentSubscriber implements io.reactivex.ObservableOnSubscribe {
    public final EnrichedTokenSource enrichmentApi;
    public final SessionAction.Builder builder;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) throws ASDKException {
        AppConfig appConfig = AppConfig.INSTANCE;
        // A null or empty route value is skipped, and so is a null or zero start time; because the
        // builder is shared, each new subscription overwrites these same keys.
        builder
                .withParam(SessionAction.KEY_API_ROUTE, EnvironmentConfig.INSTANCE.getConfigValue(appConfig.environment, "API_DAT_ENRICHMENT"))
                .withParam(SessionAction.KEY_API_PROVIDER, "dat")
                .putTime(SessionAction.KEY_API_START_TIME, enrichmentApi.datApi.getCachedTime2());
        NetworkDetailsRequest request = new NetworkDetailsRequest();
        request.setTransId(appConfig.clientId);
        request.setPublicKey(KeyAgent.getInstance().encodePublicKey("NODE_JS_COMPATIBLE"));
        // When used with Observable.create, anything thrown above reaches the subscriber through
        // onError instead of a request.
        emitter.onNext(request);
    }

    public EnrichmentSubscriber(EnrichedTokenSource enrichmentApi, SessionAction.Builder builder) {
        this.enrichmentApi = enrichmentApi;
        this.builder = builder;
    }
}
