/*
 * Builds a new GeofenceManager on every get() from seven injected providers. The providers are
 * stored at construction and only queried in get(), so each manager gets whatever they return at
 * that moment. Because the GeofenceManager constructor creates its PendingIntent, that happens on
 * every get() as well. The field pricePlanProvider supplies the DeviceAccessPolicy, and
 * permissionProvider supplies the DeviceHelper.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;

import app.family.devicetracking.DeviceHelper;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.SafeZoneRepository;

import com.google.gson.Gson;

public final class GeofenceManagerFactory implements javax.inject.Provider<GeofenceManager> {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<DeviceRepository> deviceProvider;
    public final javax.inject.Provider<SafeZoneRepository> safeZoneProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> pricePlanProvider;
    public final javax.inject.Provider<DeviceHelper> permissionProvider;

    public GeofenceManagerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<DeviceRepository> deviceProvider, javax.inject.Provider<SafeZoneRepository> safeZoneProvider, javax.inject.Provider<DeviceAccessPolicy> pricePlanProvider, javax.inject.Provider<DeviceHelper> permissionProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.deviceProvider = deviceProvider;
        this.safeZoneProvider = safeZoneProvider;
        this.pricePlanProvider = pricePlanProvider;
        this.permissionProvider = permissionProvider;
    }

    /**
     * Static entry point that only forwards its arguments, in the same order, to the constructor.
     * Callers must keep that order, because several parameters share the Provider type and a swap
     * of same-typed providers would not be caught by the compiler.
     */
    public static GeofenceManagerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<DeviceRepository> deviceProvider, javax.inject.Provider<SafeZoneRepository> safeZoneProvider, javax.inject.Provider<DeviceAccessPolicy> pricePlanProvider, javax.inject.Provider<DeviceHelper> permissionProvider) {
        return new GeofenceManagerFactory(contextProvider, preferencesProvider, gsonProvider, deviceProvider, safeZoneProvider, pricePlanProvider, permissionProvider);
    }

    @Override
    public GeofenceManager get() {
        // Arguments follow the GeofenceManager constructor's order: context, preferences, gson,
        // device repository, safe zone repository, access policy, then device helper. Changing a
        // dependency means updating the field, both factory signatures and this call together.
        return new GeofenceManager(contextProvider.get(), preferencesProvider.get(), gsonProvider.get(), deviceProvider.get(), safeZoneProvider.get(), pricePlanProvider.get(), permissionProvider.get());
    }
}
