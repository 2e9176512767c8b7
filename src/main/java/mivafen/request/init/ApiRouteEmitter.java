package mivafen.request.init;

import app.environment.EnvironmentConfig;

import auth.feature.AppConfig;

import u2.d.q;
import u2.d.r;

public final class ApiRouteEmitter implements r {
    public static final ApiRouteEmitter INSTANCE = new ApiRouteEmitter();

    @Override
    public final void a(q t) {
        String route = EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment, "API_DAT_INIT_REG");
        ((u2.d.f0.e.e.h.a) t).d(route);
    }
}
