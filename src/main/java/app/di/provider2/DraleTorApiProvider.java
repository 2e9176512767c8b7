package app.di.provider2;

import api.DraleTorApi;
import app.network.api2.ApiClient;

import java.util.Objects;

public final class DraleTorApiProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> apiProvider;

    public DraleTorApiProvider(javax.inject.Provider<ApiClient> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        // A new DraleTorApi service is requested from the ApiClient on each call. A null result
        // throws NullPointerException.
        DraleTorApi result = apiProvider.get().createService(DraleTorApi.class);
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
