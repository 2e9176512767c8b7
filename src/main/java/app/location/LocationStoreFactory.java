package app.location;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.PermissionChecker;

import com.google.gson.Gson;

public final class LocationStoreFactory implements v2.a.a {
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<PermissionChecker> permissionsProvider;

    public LocationStoreFactory(v2.a.a<Context> contextProvider,
                                v2.a.a<SharedPreferences> preferencesProvider,
                                v2.a.a<Gson> gsonProvider,
                                v2.a.a<PermissionChecker> permissionsProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public Object get() {
        return new LocationStore(contextProvider.get(),
                preferencesProvider.get(),
                gsonProvider.get(),
                permissionsProvider.get());
    }
}
