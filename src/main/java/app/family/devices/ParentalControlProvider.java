package app.family.devices;

import api.RouterApi;

import v2.a.a;

public final class ParentalControlProvider implements a {
    public final a<RouterApi> serviceProvider;

    public ParentalControlProvider(a<RouterApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        // Each get call wraps the current RouterApi in a new RouterApiClient.
        return new RouterApiClient(serviceProvider.get());
    }
}
