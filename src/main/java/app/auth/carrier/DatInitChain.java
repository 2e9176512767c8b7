/*
 * Runs the device registration call synchronously inside a reactive map step. It first records the
 * route, the provider name and the start time on the session builder. It then subscribes to the
 * route source, logs the route and turns it into the HTTP call, blocking until the first result
 * arrives: a pair of the posted body and its response.
 */
package app.auth.carrier;

import android.content.Context;

import app.environment.EnvironmentConfig;
import b.v.f.session.SessionAction;
import app.timesync.TimeInfo;

import auth.feature.AppConfig;

import mivafen.request.init.ApiRouteEmitter;
import mivafen.request.init.DatInitRequest;
import mivafen.request.init.DatSingleton;
import mivafen.request.init.UrlLogger;

public final class DatInitChain implements io.reactivex.functions.Function {
    public final DatAgentBase config;
    public final SessionAction.Builder store;

    @Override
    public final Object apply(Object t) {
        DatAgentBase config = this.config;
        SessionAction.Builder store = this.store;

        TimeInfo ti = (TimeInfo) t;

        // The route is read through the config's token policy, with the same environment and key
        // that ApiRouteEmitter passes to EnvironmentConfig.INSTANCE.
        store.withParam("apiRoute", ((EnvironmentConfig) config.tokenPolicy).getConfigValue(AppConfig.INSTANCE.environment, "API_DAT_INIT_REG"));
        store.withParam("apiProvider", "dat");
        store.putTime("apiStartTime", ti.time);

        // lazily create the shared singleton
        DatSingleton singleton;
        synchronized (DatSingleton.class) {
            if (DatSingleton.instance == null) {
                DatSingleton.instance = new DatSingleton();
            }
            singleton = DatSingleton.instance;
        }
        Context appContext = config.appContext;
        io.reactivex.Observable routeSource = new io.reactivex.internal.operators.observable.ObservableCreate<>(ApiRouteEmitter.INSTANCE);
        // blockingFirst waits on the calling thread for the first pair; if the request fails, the
        // error is rethrown here instead of a value being returned.
        return routeSource.doOnNext(UrlLogger.INSTANCE).flatMap(new DatInitRequest(singleton, appContext), false, Integer.MAX_VALUE).blockingFirst();
    }

    public DatInitChain(DatAgentBase config, SessionAction.Builder store) {
        this.config = config;
        this.store = store;
    }
}
