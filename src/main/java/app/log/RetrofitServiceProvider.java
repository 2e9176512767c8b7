/*
 * Produces the RemoteDeviceApi from the builder held by RetrofitProvider. It passes that builder a
 * constant localhost URL and the provider's OkHttpClient, then requests RemoteDeviceApi.class from
 * the built result.
 */
package app.log;

import app.homebase.api.RemoteDeviceApi;
import app.network.RetrofitProvider;

import c3.a0;

import java.util.Objects;

import javax.inject.Provider;

public final class RetrofitServiceProvider implements Provider<RemoteDeviceApi> {

    public final LogTags moduleFactory;

    public final Provider<RetrofitProvider> homeBaseRetrofitManagerProvider;

    public RetrofitServiceProvider(final LogTags moduleFactory,
                                   final Provider<RetrofitProvider> homeBaseRetrofitManagerProvider) {
        this.moduleFactory = moduleFactory;
        this.homeBaseRetrofitManagerProvider = homeBaseRetrofitManagerProvider;
    }

    @Override
    public RemoteDeviceApi get() {
        RetrofitProvider homeBaseRetrofitManager = homeBaseRetrofitManagerProvider.get();
        a0.b builder = homeBaseRetrofitManager.getRetrofitBuilder().getValue();
        // A constant URL string; nothing in this method varies it between calls.
        builder.a("http://localhost/");
        builder.c(homeBaseRetrofitManager.getOkHttpClient());
        RemoteDeviceApi service = builder.b().b(RemoteDeviceApi.class);
        // requireNonNull turns a null service into a NullPointerException carrying this message,
        // instead of handing null to whoever injects RemoteDeviceApi.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    }

}
