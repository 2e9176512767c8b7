/*
 * Creates a PricePlanApi from the ApiClient on each get() call. A null from createService makes
 * requireNonNull throw NullPointerException rather than return null.
 */
package app.di.provider2;

import api.PricePlanApi;
import app.network.api2.ApiClient;

import java.util.Objects;

public final class PricePlanApiProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> apiProvider;

    public PricePlanApiProvider(javax.inject.Provider<ApiClient> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        PricePlanApi result = apiProvider.get().createService(PricePlanApi.class);
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
