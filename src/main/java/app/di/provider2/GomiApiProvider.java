/*
 * Supplies a DeviceStatusApi built against the Gomi base URL from the parental control
 * configuration instead of through plain createService; the ApiClient, settings and OkHttpClient
 * are all fetched anew on each get call and none is cached.
 */
package app.di.provider2;

import api.DeviceStatusApi;

import app.family.devices.AppSettings;
import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * Builds its service with createServiceAtHost, using the environment's Gomi base URL and an injected
 * client.
 */
public final class GomiApiProvider implements Provider<DeviceStatusApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;
  public final Provider<AppSettings> configProvider;
  /**
   * The client handed to createServiceAtHost; its interceptors and timeouts govern this service's
   * requests.
   */
  public final Provider<OkHttpClient> clientProvider;

  public GomiApiProvider(
      Provider<ApiClient> retrofitFactoryProvider,
      Provider<AppSettings> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DeviceStatusApi get() {
    ApiClient apiClient = retrofitFactoryProvider.get();
    Class<DeviceStatusApi> serviceClass = DeviceStatusApi.class;
    AppSettings settings = configProvider.get();
    OkHttpClient client = clientProvider.get();
    // If the settings carry no parental control configuration, the chained call throws before the
    // service is created.
    DeviceStatusApi api = apiClient.createServiceAtHost(
        serviceClass, settings.getParentalControlConfiguration().getGomiBaseUrl(), client);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
