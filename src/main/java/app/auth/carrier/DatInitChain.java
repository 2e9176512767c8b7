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
        u2.d.p routeSource = new u2.d.f0.e.e.h<>(ApiRouteEmitter.INSTANCE);
        io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        return routeSource.o(UrlLogger.INSTANCE, emptyConsumer, emptyAction, emptyAction).s(new DatInitRequest(singleton, appContext), false, Integer.MAX_VALUE).h();
    }

    public DatInitChain(DatAgentBase config, SessionAction.Builder store) {
        this.config = config;
        this.store = store;
    }
}
