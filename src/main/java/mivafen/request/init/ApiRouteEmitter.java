/*
 * Emits the configured registration route for the current environment as a single value without
 * completing; callers take only the first item.
 */
package mivafen.request.init;

import app.environment.EnvironmentConfig;

import auth.feature.AppConfig;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ApiRouteEmitter implements ObservableOnSubscribe {
    public static final ApiRouteEmitter INSTANCE = new ApiRouteEmitter();

    @Override
    public final void subscribe(ObservableEmitter t) {
        String route = EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment, "API_DAT_INIT_REG");
        t.onNext(route);
    }
}
