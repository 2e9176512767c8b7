/*
 * Wraps whatever OkHttpClient the injected provider returns in a new RetrofitProvider on each
 * get(); RetrofitServiceProvider later reads that client back out through getOkHttpClient().
 */
package app.network;


import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SocketFactoryProxyProvider implements Provider<RetrofitProvider> {

    public final Provider<OkHttpClient> retrofitProvider;

    public SocketFactoryProxyProvider(final Provider<OkHttpClient> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RetrofitProvider get() {
        return new RetrofitProvider(retrofitProvider.get());
    }

}
