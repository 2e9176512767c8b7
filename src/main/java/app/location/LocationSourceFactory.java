package app.location;

import android.content.Context;

import app.core.ReceiverManager;

public final class LocationSourceFactory implements v2.a.a {
    public final v2.a.a<ReceiverManager> settingsProvider;
    public final v2.a.a<Context> contextProvider;

    public LocationSourceFactory(v2.a.a<Context> contextProvider, v2.a.a<ReceiverManager> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new LocationPermissionHandler(contextProvider.get(), settingsProvider.get());
    }
}
