/*
 * Creates a ParentalControlApi from the ApiClient that apiProvider supplies, once per get() call.
 */
package app.di.provider2;

import api.ParentalControlApi;
import app.network.api2.ApiClient;

import java.util.Objects;

public final class ApiServiceProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> apiProvider;

    public ApiServiceProvider(javax.inject.Provider<ApiClient> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        return provideApiService(apiProvider.get());
    }

    /**
     * Also callable directly with an ApiClient. A null from createService makes requireNonNull
     * throw NullPointerException with the given message instead of returning null.
     */
    public static ParentalControlApi provideApiService(ApiClient api) {
        ParentalControlApi result = api.createService(ParentalControlApi.class);
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
