package app.network;

import z2.e0;

import javax.inject.Provider;

public final class SocketFactoryProxyProvider implements Provider<RetrofitProvider> {

    public final Provider<e0> retrofitProvider;

    public SocketFactoryProxyProvider(final Provider<e0> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RetrofitProvider get() {
        return new RetrofitProvider(retrofitProvider.get());
    }

}
