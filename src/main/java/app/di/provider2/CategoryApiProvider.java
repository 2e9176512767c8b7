/*
 * Supplies the DeviceApi service, created by the injected ApiClient from the interface class on
 * each get call.
 */
package app.di.provider2;

import api.DeviceApi;

import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

public final class CategoryApiProvider implements Provider<DeviceApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;

  public CategoryApiProvider(Provider<ApiClient> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public DeviceApi get() {
    DeviceApi api = retrofitFactoryProvider.get().createService(DeviceApi.class);
    // Null is rejected here with a NullPointerException rather than returned.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
