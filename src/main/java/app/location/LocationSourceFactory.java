/*
 * Provider that builds a new LocationPermissionHandler on every get(), taking the context and
 * receiver manager from the two wrapped providers at that moment rather than at construction.
 */
package app.location;

import android.content.Context;

import app.core.ReceiverManager;

public final class LocationSourceFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ReceiverManager> settingsProvider;
    public final javax.inject.Provider<Context> contextProvider;

    public LocationSourceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ReceiverManager> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new LocationPermissionHandler(contextProvider.get(), settingsProvider.get());
    }
}
