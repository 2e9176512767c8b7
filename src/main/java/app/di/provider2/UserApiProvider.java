/*
 * Supplies the InviteApi service, created by the injected ApiClient from the interface class on
 * every get call.
 */
package app.di.provider2;

import api.InviteApi;

import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

public final class UserApiProvider implements Provider<InviteApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;

  public UserApiProvider(Provider<ApiClient> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public InviteApi get() {
    InviteApi api = retrofitFactoryProvider.get().createService(InviteApi.class);
    // Rather than return null, this throws a NullPointerException with the message.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
