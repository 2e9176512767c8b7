/*
 * Supplies a CarrierAccountApi on demand. Each get() obtains an ApiClient from the injected
 * provider, asks it for the CarrierAccountApi service, and checks both results for null before
 * returning.
 */
package app.network.provider;

import app.network.api2.ApiClient;
import app.remote.carrier.api.CarrierAccountApi;

import kotlin.jvm.internal.Intrinsics;

public final class CarrierAccountApiProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> retrofitManagerProvider;

    public CarrierAccountApiProvider(javax.inject.Provider<ApiClient> retrofitManagerProvider) {
        this.retrofitManagerProvider = retrofitManagerProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ApiClient apiClient = this.retrofitManagerProvider.get();
        Intrinsics.checkNotNullExpressionValue(apiClient, "retrofitManager");
        Object createService = apiClient.createService(CarrierAccountApi.class);
        Intrinsics.checkNotNull(createService, "retrofitManager.api(TmobileAccountApi::class.java)");
        // The cast throws ClassCastException if createService hands back an object that is not a
        // CarrierAccountApi.
        return (CarrierAccountApi) createService;
    }
}
