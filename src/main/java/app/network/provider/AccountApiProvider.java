/*
 * Supplies a LegalDocumentApi on demand: each get() takes an ApiClient from the injected provider
 * and has it create the LegalDocumentApi service. It fails fast with an exception if either step
 * yields null.
 */
package app.network.provider;

import app.network.api2.ApiClient;
import api.LegalDocumentApi;

import kotlin.jvm.internal.Intrinsics;

public final class AccountApiProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> retrofitManagerProvider;

    public AccountApiProvider(javax.inject.Provider<ApiClient> retrofitManagerProvider) {
        this.retrofitManagerProvider = retrofitManagerProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The client is fetched and createService is called on every get(), so this class keeps no
        // instance of its own between calls.
        ApiClient apiClient = this.retrofitManagerProvider.get();
        Intrinsics.checkNotNullExpressionValue(apiClient, "retrofitManager");
        Object createService = apiClient.createService(LegalDocumentApi.class);
        Intrinsics.checkNotNull(createService, "retrofitManager.api(Lega…umentTypeApi::class.java)");
        return (LegalDocumentApi) createService;
    }
}
