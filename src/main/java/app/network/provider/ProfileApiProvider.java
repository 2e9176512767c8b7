/*
 * Supplies a ProfileApi on demand by pulling an ApiClient from the injected provider and creating
 * the ProfileApi service from it on each get(), with null checks on both results.
 */
package app.network.provider;

import app.network.api2.ApiClient;
import api.ProfileApi;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileApiProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> retrofitManagerProvider;

    public ProfileApiProvider(javax.inject.Provider<ApiClient> retrofitManagerProvider) {
        this.retrofitManagerProvider = retrofitManagerProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ApiClient apiClient = this.retrofitManagerProvider.get();
        // The Kotlin Intrinsics check throws if the provider returned null, so createService is
        // never called on a null client.
        Intrinsics.checkNotNullExpressionValue(apiClient, "retrofitManager");
        Object createService = apiClient.createService(ProfileApi.class);
        Intrinsics.checkNotNull(createService, "retrofitManager.api(Over…deProfileApi::class.java)");
        return (ProfileApi) createService;
    }
}
