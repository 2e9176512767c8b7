package app.di.provider2;

import api.AppConfigApi;
import app.family.devices.AppSettings;
import app.network.api2.ApiClient;

import java.util.Objects;

import okhttp3.OkHttpClient;

public final class DownloadServiceProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApiClient> apiProvider;
    public final javax.inject.Provider<AppSettings> clientProvider;
    public final javax.inject.Provider<OkHttpClient> gsonProvider;

    public DownloadServiceProvider(javax.inject.Provider<ApiClient> apiProvider, javax.inject.Provider<AppSettings> clientProvider, javax.inject.Provider<OkHttpClient> gsonProvider) {
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // The download base URL is read from the current configuration on every call, so a changed
        // URL takes effect on the next get(). A null configuration would throw
        // NullPointerException here.
        AppConfigApi result = apiProvider.get().createServiceAtHost(AppConfigApi.class, clientProvider.get().getParentalControlConfiguration().getDownloadBaseUrl(), gsonProvider.get());
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
