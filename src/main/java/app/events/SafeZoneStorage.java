/*
 * Static helpers that keep a minimum location update count, a start time and a serialized
 * SafeZoneEvent in DeviceSettings.prefs. They also start a GeofenceJobIntentService check for a
 * new location. Every accessor is static synchronized, so accessors serialize on the
 * SafeZoneStorage class, and apply() makes each write visible in memory immediately while
 * persisting in the background.
 */
package app.events;

import android.content.Intent;
import android.location.Location;

import app.resources.BaseApplication;
import app.device.settings.DeviceSettings;

import b.l.e.x.h;

import com.google.gson.JsonParseException;
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;

import s2.j.d.e;

public class SafeZoneStorage {

    public static synchronized void setLocationMinUpdatesCount(int value) {
        DeviceSettings.prefs.edit().putInt("PREFS_LOCATION_MIN_UPDATES_COUNT", value).apply();
    }

    /**
     * Returns 0 when no count has been stored yet.
     */
    public static synchronized int getLocationMinUpdatesCount() {
        return DeviceSettings.prefs.getInt("PREFS_LOCATION_MIN_UPDATES_COUNT", 0);
    }

    /**
     * putLong unboxes value, so passing null throws NullPointerException.
     */
    public static synchronized void setRefineStartTime(Long value) {
        DeviceSettings.prefs.edit().putLong("PREFS_REFINE_START_TIME", value).apply();
    }

    public static synchronized void setRefineSafeZoneEvent(SafeZoneEvent value) {
        String json = h.X().toJson(value);
        DeviceSettings.prefs.edit().putString("PREFS_REFINE_SAFE_ZONE_EVENT", json).apply();
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed, so
     * callers cannot tell these cases apart.
     */
    public static synchronized SafeZoneEvent getRefineSafeZoneEvent() {
        SafeZoneEvent value = null;
        String json = DeviceSettings.prefs.getString("PREFS_REFINE_SAFE_ZONE_EVENT",null);
        if (json != null) {
            try {
                value = h.L1(SafeZoneEvent.class).cast(h.X().fromJson(json, SafeZoneEvent.class));
            } catch (JsonParseException e) {
                timber.log.Timber.e(e);
            }
        }
        return value;
    }

    /**
     * A null location is ignored. Otherwise it is first stored as the last location through the
     * app component, then sent as EXTRA_LOCATION in an ACTION_CHECK intent.
     * BaseApplication.instance must already be set.
     */
    public static void checkSafeZones(Location location) {
        if (location == null) {
            return;
        }
        timber.log.Timber.d("Location: %s | Check safezones with location. Save this location as last known.", location.toString());
        BaseApplication.instance.appComponent.getLocationStore().saveLastLocation(location);
        BaseApplication application = BaseApplication.instance;
        Intent intent = new Intent(application, GeofenceJobIntentService.class);
        intent.setAction("ACTION_CHECK");
        intent.putExtra("EXTRA_LOCATION", location);
        // 10021 is the job id of the geofence check work
        e.a(application, GeofenceJobIntentService.class, 10021, intent);
    }
}
