/*
 * Supplies the FamilyEventApi service: get fetches the ApiClient and hands it to the static
 * provideService, which creates the service for that interface and can be called directly with any
 * ApiClient.
 */
package app.di.provider2;

import api.FamilyEventApi;

import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

public final class NotificationApiProvider implements Provider<FamilyEventApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;

  public NotificationApiProvider(Provider<ApiClient> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public FamilyEventApi get() {
    return provideService(retrofitFactoryProvider.get());
  }

  public static FamilyEventApi provideService(ApiClient retrofitFactory) {
    FamilyEventApi api = retrofitFactory.createService(FamilyEventApi.class);
    // Null is not returned; it raises a NullPointerException here.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
