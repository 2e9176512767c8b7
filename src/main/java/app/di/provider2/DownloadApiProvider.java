/*
 * Supplies a FirmwareApi whose host and client are chosen here rather than by plain createService;
 * the ApiClient, the settings and the OkHttpClient are fetched anew on every get call, and nothing
 * is cached.
 */
package app.di.provider2;

import api.FirmwareApi;

import app.family.devices.AppSettings;
import app.network.api2.ApiClient;

import javax.inject.Provider;

import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * Builds its service with createServiceAtHost, using the environment's download base URL and an
 * injected client.
 */
public final class DownloadApiProvider implements Provider<FirmwareApi> {
  public final Provider<ApiClient> retrofitFactoryProvider;
  public final Provider<AppSettings> configProvider;
  /**
   * The OkHttpClient passed along with the URL; whatever interceptors and timeouts it carries
   * apply to this service's calls.
   */
  public final Provider<OkHttpClient> clientProvider;

  public DownloadApiProvider(
      Provider<ApiClient> retrofitFactoryProvider,
      Provider<AppSettings> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FirmwareApi get() {
    ApiClient apiClient = retrofitFactoryProvider.get();
    Class<FirmwareApi> serviceClass = FirmwareApi.class;
    AppSettings settings = configProvider.get();
    OkHttpClient client = clientProvider.get();
    // The base URL comes through getParentalControlConfiguration; a null configuration there would
    // throw before the service is built.
    FirmwareApi api = apiClient.createServiceAtHost(
        serviceClass, settings.getParentalControlConfiguration().getDownloadBaseUrl(), client);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
