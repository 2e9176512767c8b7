/*
 * Supplies the LegalDocumentApi service; get only fetches the ApiClient and delegates to the
 * static provideService, which callers with their own ApiClient can use without an instance.
 */
package app.di.provider2;

import api.LegalDocumentApi;

import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

public final class TripApiProvider implements Provider<LegalDocumentApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;

  public TripApiProvider(Provider<ApiClient> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public LegalDocumentApi get() {
    return provideService(retrofitFactoryProvider.get());
  }

  public static LegalDocumentApi provideService(ApiClient retrofitFactory) {
    LegalDocumentApi api = retrofitFactory.createService(LegalDocumentApi.class);
    // Null from createService is turned into a NullPointerException here.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
