package app.network.provider;

import app.network.api2.ApiClient;
import app.remote.carrier.api.CarrierAccountApi;

import x2.o.c.j;

public final class CarrierAccountApiProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> retrofitManagerProvider;

    public CarrierAccountApiProvider(javax.inject.Provider<ApiClient> retrofitManagerProvider) {
        this.retrofitManagerProvider = retrofitManagerProvider;
    }

    /**
     * Each call fetches an ApiClient from the injected provider and asks it for a
     * CarrierAccountApi. The cast throws ClassCastException for any other type.
     */
    @Override // javax.inject.Provider
    public Object get() {
        ApiClient apiClient = this.retrofitManagerProvider.get();
        j.f(apiClient, "retrofitManager");
        Object createService = apiClient.createService(CarrierAccountApi.class);
        j.e(createService, "retrofitManager.api(TmobileAccountApi::class.java)");
        return (CarrierAccountApi) createService;
    }
}
