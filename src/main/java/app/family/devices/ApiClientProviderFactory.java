/*
 * Builds a new AuthRepository on each get() call from one LoginApi and one AuthApi taken from the
 * two injected providers, passed in constructor order.
 */
package app.family.devices;

import api.AuthApi;
import api.LoginApi;

import javax.inject.Provider;

public final class ApiClientProviderFactory implements Provider {

    public final Provider<LoginApi> cacheProvider;
    public final Provider<AuthApi> sessionProvider;

    public ApiClientProviderFactory(Provider<LoginApi> cacheProvider, Provider<AuthApi> sessionProvider) {
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new AuthRepository(cacheProvider.get(), sessionProvider.get());
    }
}
