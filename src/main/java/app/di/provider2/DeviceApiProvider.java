/*
 * Supplies the DeviceProvisionApi service by having the injected ApiClient create it from the
 * interface class each time get runs.
 */
package app.di.provider2;

import api.DeviceProvisionApi;

import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

public final class DeviceApiProvider implements Provider<DeviceProvisionApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;

  public DeviceApiProvider(Provider<ApiClient> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public DeviceProvisionApi get() {
    DeviceProvisionApi api = retrofitFactoryProvider.get().createService(DeviceProvisionApi.class);
    // If createService returns null, this throws a NullPointerException with the message instead
    // of returning it.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
