/*
 * Supplies the FileApi service, created by the injected ApiClient from the interface class each
 * time get is called.
 */
package app.di.provider2;

import api.FileApi;

import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

public final class SubDeviceApiProvider implements Provider<FileApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;

  public SubDeviceApiProvider(Provider<ApiClient> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public FileApi get() {
    FileApi api = retrofitFactoryProvider.get().createService(FileApi.class);
    // A null service ends in a NullPointerException with this message.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
