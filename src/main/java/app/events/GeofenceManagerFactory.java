package app.events;

import android.content.Context;
import android.content.SharedPreferences;

import app.family.devicetracking.DeviceHelper;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.SafeZoneRepository;

import com.google.gson.Gson;

/**
 * Providers map one-to-one, in order, onto GeofenceManager's constructor. deviceProvider here
 * supplies the DeviceRepository that GeofenceManager stores under the same name.
 */
public final class GeofenceManagerFactory implements v2.a.a<GeofenceManager> {
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<DeviceRepository> deviceProvider;
    public final v2.a.a<SafeZoneRepository> safeZoneProvider;
    public final v2.a.a<DeviceAccessPolicy> pricePlanProvider;
    public final v2.a.a<DeviceHelper> permissionProvider;

    public GeofenceManagerFactory(v2.a.a<Context> contextProvider, v2.a.a<SharedPreferences> preferencesProvider, v2.a.a<Gson> gsonProvider, v2.a.a<DeviceRepository> deviceProvider, v2.a.a<SafeZoneRepository> safeZoneProvider, v2.a.a<DeviceAccessPolicy> pricePlanProvider, v2.a.a<DeviceHelper> permissionProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.deviceProvider = deviceProvider;
        this.safeZoneProvider = safeZoneProvider;
        this.pricePlanProvider = pricePlanProvider;
        this.permissionProvider = permissionProvider;
    }

    /**
     * Static alternative to the constructor, taking identical arguments.
     */
    public static GeofenceManagerFactory create(v2.a.a<Context> contextProvider, v2.a.a<SharedPreferences> preferencesProvider, v2.a.a<Gson> gsonProvider, v2.a.a<DeviceRepository> deviceProvider, v2.a.a<SafeZoneRepository> safeZoneProvider, v2.a.a<DeviceAccessPolicy> pricePlanProvider, v2.a.a<DeviceHelper> permissionProvider) {
        return new GeofenceManagerFactory(contextProvider, preferencesProvider, gsonProvider, deviceProvider, safeZoneProvider, pricePlanProvider, permissionProvider);
    }

    @Override
    public GeofenceManager get() {
        return new GeofenceManager(contextProvider.get(), preferencesProvider.get(), gsonProvider.get(), deviceProvider.get(), safeZoneProvider.get(), pricePlanProvider.get(), permissionProvider.get());
    }
}
