/*
 * Provider that, on every get call, wraps a fresh RouterApi from its provider in a new
 * RouterApiClient.
 */
package app.family.devices;

import api.RouterApi;

import javax.inject.Provider;

public final class ParentalControlProvider implements Provider {
    public final Provider<RouterApi> serviceProvider;

    public ParentalControlProvider(Provider<RouterApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new RouterApiClient(serviceProvider.get());
    }
}
