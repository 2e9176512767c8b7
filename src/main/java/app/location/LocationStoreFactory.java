/*
 * Provider that constructs a new LocationStore on each get(), taking the context, preferences,
 * Gson and permission checker from four wrapped providers at call time.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.PermissionChecker;

import com.google.gson.Gson;

public final class LocationStoreFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<PermissionChecker> permissionsProvider;

    public LocationStoreFactory(javax.inject.Provider<Context> contextProvider,
                                javax.inject.Provider<SharedPreferences> preferencesProvider,
                                javax.inject.Provider<Gson> gsonProvider,
                                javax.inject.Provider<PermissionChecker> permissionsProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's order. The providers are queried on every call, so
        // each store gets whatever they return then, and stores share state only through the
        // preferences they receive.
        return new LocationStore(contextProvider.get(),
                preferencesProvider.get(),
                gsonProvider.get(),
                permissionsProvider.get());
    }
}
