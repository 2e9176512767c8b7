/*
 * Keeps registered geofences in step with the current device's safe zones and records in
 * SharedPreferences which zones were last registered. updateGeofences checks tracking settings,
 * background location permission and the DeviceAccessPolicy; if monitoring is not allowed it calls
 * removeGeofences. Otherwise it compares the stored zone list with the repository's and rebuilds
 * only when they differ or force is set. A rebuild always removes first and then adds every zone
 * that has a location, each call given a 60-second timeout. The list stored under
 * PREFS_SAFE_ZONES_MONITORED is the shared state that lets repeated calls skip unchanged work.
 */
package app.events;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import app.family.devicetracking.DeviceHelper;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.SafeZoneRepository;

import b.l.a.b.h.h.e0;
import b.l.a.b.i.e;
import b.l.a.b.i.g;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.geofence.GeofenceTransitionsBroadcastReceiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class GeofenceManager {
    public final Context context;
    public final SharedPreferences preferences;
    public final Gson gson;
    public final DeviceRepository deviceProvider;
    public final SafeZoneRepository safeZoneProvider;
    public final DeviceAccessPolicy pricePlanProvider;
    public final DeviceHelper permissionChecker;
    /**
     * One PendingIntent, built once per manager, is handed to both the adding and the removing
     * call, so removal addresses the same target the additions used.
     */
    public final PendingIntent geofencePendingIntent;

    /**
     * Gson needs this TypeToken to keep the List<SafeZone> element type at runtime; with a plain
     * List.class the entries would not come back as SafeZone objects.
     */
    public static final Type SAFE_ZONE_LIST_TYPE = new TypeToken<List<SafeZone>>() {
    }.getType();

    public GeofenceManager(Context context, SharedPreferences preferences, Gson gson, DeviceRepository deviceProvider, SafeZoneRepository safeZoneProvider, DeviceAccessPolicy pricePlanProvider, DeviceHelper permissionChecker) {
        this.context = context;
        this.preferences = preferences;
        this.gson = gson;
        this.deviceProvider = deviceProvider;
        this.safeZoneProvider = safeZoneProvider;
        this.pricePlanProvider = pricePlanProvider;
        this.permissionChecker = permissionChecker;
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent is
        // reused, with its extras updated, rather than duplicated.
        geofencePendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, GeofenceTransitionsBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Skips null entries, checks that each remaining entry is an e0 before casting it, and checks
     * that at least one remains before building the g. updateGeofences only calls this with a
     * non-empty list.
     */
    public final g buildGeofencingRequest(List<b.l.a.b.i.d> geofenceList) {
        ArrayList<e0> geofenceList2 = new ArrayList<>();
        if (!geofenceList.isEmpty()) {
            for (b.l.a.b.i.d geofence : geofenceList) {
                if (geofence != null) {
                    b.l.a.a.j.v.b_2.O(geofence, "geofence can't be null.");
                    b.l.a.a.j.v.b_2.u(geofence instanceof e0, "Geofence must be created using Geofence.Builder.");
                    geofenceList2.add((e0) geofence);
                }
            }
        }
        b.l.a.a.j.v.b_2.u(!geofenceList2.isEmpty(), "No geofence has been added to this request.");
        return new g(geofenceList2, 1, "");
    }

    public void updateGeofences(boolean force) {
        Device currentDevice = deviceProvider.get();
        boolean locationEnabled;
        // A null device disables monitoring. The device this app runs on also needs background
        // location granted locally. Another SmartPhone needs its reported permission to be
        // non-null and background-granted. Any other device type relies on isTrackingEnabled
        // alone.
        if (currentDevice != null) {
            locationEnabled = permissionChecker.isTrackingEnabled(currentDevice);
            if (Objects.equals(permissionChecker.userUdid, currentDevice.getUdid())) {
                // the device this app runs on
                locationEnabled = permissionChecker.locationService.getLocationPermission().isBackgroundLocationGranted()
                        && locationEnabled;
            } else if (currentDevice.getType() == DeviceType.SmartPhone) {
                SmartPhoneData data = currentDevice.getData(SmartPhoneData.class);
                locationEnabled = data.getLocationPermission() != null
                        && data.getLocationPermission().isBackgroundLocationGranted()
                        && locationEnabled;
            }
        } else {
            locationEnabled = false;
        }
        // Short-circuiting keeps currentDevice non-null here, since locationEnabled is false
        // whenever it is null. blockingGet holds the calling thread until the policy's answer
        // arrives.
        if (locationEnabled && (Boolean) pricePlanProvider.canManageDeviceType(currentDevice.getType()).blockingGet()) {
            timber.log.Timber.i("Location permission granted, trackPosition enabled, location services enabled on price plan. Adding safeZones");

            // add safe zones
            List<SafeZone> safeZones = safeZoneProvider.getSafeZones();
            // Stays null when nothing is stored or the stored JSON fails to parse, and a null here
            // forces a rebuild below.
            List<SafeZone> monitoredSafeZones = null;
            String json = preferences.getString("PREFS_SAFE_ZONES_MONITORED", null);
            if (json != null) {
                try {
                    monitoredSafeZones = gson.fromJson(json, SAFE_ZONE_LIST_TYPE);
                } catch (JsonSyntaxException e) {
                    timber.log.Timber.e(e);
                }
            }
            // Rebuild when forced, when either list is missing, or when the lists differ as judged
            // by SafeZone.equals. For example, stored [A, C] against current [A, B] has equal
            // sizes but fails containsAll, so the geofences are rebuilt.
            if (force
                    || safeZones == null
                    || monitoredSafeZones == null
                    || safeZones.size() != monitoredSafeZones.size()
                    || !(safeZones.containsAll(monitoredSafeZones) && monitoredSafeZones.containsAll(safeZones))) {
                final ArrayList<b.l.a.b.i.d> geofences = new ArrayList<b.l.a.b.i.d>();
                if (safeZones != null && safeZones.size() > 0) {
                    for (SafeZone safeZone : safeZones) {
                        final Location location = safeZone.getLocation();
                        // Zones without a location are skipped silently, yet they are still saved
                        // as monitored if the add succeeds.
                        if (location != null) {
                            final float radius = safeZone.getRadius();
                            final double latitude = location.getLatitude();
                            final double longitude = location.getLongitude();
                            final String id = safeZone.getId();
                            // A zone with a null id aborts the whole update with
                            // IllegalArgumentException before anything is removed.
                            if (id == null) {
                                throw new IllegalArgumentException("Request ID not set.");
                            }
                            geofences.add(new e0(id, 3, (short) 1, latitude, longitude, radius, -1, 0, -1));
                        }
                    }
                }

                // Removing first also stores null as the monitored list. If the add below fails or
                // times out, the next call finds no stored list and rebuilds.
                removeGeofences();
                // If no zone has a location, nothing is added and the null stored by
                // removeGeofences remains, so every later call rebuilds again.
                if (geofences.size() > 0) {
                    try {
                        // A timeout, execution failure or interrupt is only logged, and the
                        // monitored list is then not saved.
                        b.l.a.a.j.v.b_2.n(new e(this.context).e(buildGeofencingRequest(geofences), geofencePendingIntent), 60L, TimeUnit.SECONDS);

                        // Saved only after the add call completes without exception, so the stored
                        // list matches what the add was given.
                        saveMonitoredSafeZones(safeZones);
                        timber.log.Timber.i("successfully added geofences - total: %d", geofences.size());
                    } catch (TimeoutException | ExecutionException | InterruptedException e) {
                        timber.log.Timber.e(e);
                    }
                }
            }

        } else {
            timber.log.Timber.i("Location permission denied or track position disabled or location services disabled. Removing safeZones");
            removeGeofences();
        }
    }

    public final void removeGeofences() {
        try {
            b.l.a.a.j.v.b_2.n(new e(this.context).f(geofencePendingIntent), 60L, TimeUnit.SECONDS);
            saveMonitoredSafeZones(null);
            timber.log.Timber.i("successfully removed all geofences");
        } catch (TimeoutException | ExecutionException | InterruptedException e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Gson writes a null list as the text "null", which fromJson reads back as null, so a cleared
     * list acts like a missing one in updateGeofences. apply() updates the in-memory prefs at once
     * and writes to disk in the background.
     */
    public final void saveMonitoredSafeZones(List<SafeZone> zones) {
        final String json = gson.toJson(zones);
        preferences.edit().putString("PREFS_SAFE_ZONES_MONITORED", json).apply();
    }

}
