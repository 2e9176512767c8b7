/*
 * Supplies the LinkedAccountApi service by asking the injected ApiClient to create it for that
 * interface on every get call.
 */
package app.di.provider2;

import api.LinkedAccountApi;

import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

public final class AvatarApiProvider implements Provider<LinkedAccountApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;

  public AvatarApiProvider(Provider<ApiClient> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public LinkedAccountApi get() {
    LinkedAccountApi api = retrofitFactoryProvider.get().createService(LinkedAccountApi.class);
    // A null service ends the call with a NullPointerException carrying this message instead of
    // being handed on.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
