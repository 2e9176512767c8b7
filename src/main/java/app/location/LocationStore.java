/*
 * Returns the most recent known location by comparing a live lookup through a client object with
 * the last location saved as JSON in shared preferences. It also starts and stops update delivery
 * through a weak callback wrapper. saveLastLocation writes the same preference key that
 * getLastKnownLocation reads, so a saved fix outlives the process. The live lookup and update
 * registration run only with foreground location permission; stopping updates runs regardless.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import app.core.PermissionChecker;
import app.helpers.Helpers;

import b.l.a.b.h.h.v;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Common location information provider. Provides last known fused location and
 * location updates.
 */
public class LocationStore {
    public SharedPreferences preferences;
    public Gson gson;

    public Context context;
    public PermissionChecker permissions;

    public LocationStore(Context _context, SharedPreferences _preferences, Gson _gson,
                         PermissionChecker _permissions) {
        context = _context;
        preferences = _preferences;
        gson = _gson;
        permissions = _permissions;
    }

    /**
     * Returns the newer of the live and stored fixes by timestamp, whichever one exists if only
     * one does, or null when neither does.
     */
    public Location getLastKnownLocation() {
        Location fusedLocation = null;
        if (permissions.getLocationPermission().isForegroundLocationGranted()) {
            // A timeout, execution failure or interrupt is logged and leaves the live fix null, so
            // the stored fix decides the result.
            try {
                Context context = this.context;
                b.l.a.b.e.k.a.g<v> locationApi = LocationServices.a;
                fusedLocation = b.l.a.a.j.v.b_2.n(
                        new b.l.a.b.i.c(context).e(),
                        60L, TimeUnit.SECONDS);
            } catch (TimeoutException | ExecutionException | InterruptedException e) {
                timber.log.Timber.e(e);
            }
            if (fusedLocation != null) {
                timber.log.Timber.d("getLastFusedLocation: %s", fusedLocation.toString());
            } else {
                timber.log.Timber.w("getLastFusedLocation: null location");
            }
        }
        Location lastLocation = null;
        // A missing key skips parsing, and malformed JSON is logged and treated as no stored fix.
        String json = preferences.getString(PREFS_LAST_LOCATION, null);
        if (json != null) {
            try {
                Object locationObject = gson.fromJson(json, (Type) Location.class);
                lastLocation = (Location) b.l.e.x.h.L1(Location.class).cast(locationObject);
            } catch (JsonParseException e) {
                timber.log.Timber.e(e);
            }
        }
        Location lastKnownLocation;
        // Example: a live fix at time 1000 and a stored fix at 900 return the live one; equal
        // times return the stored one because the comparison is strict.
        if (fusedLocation != null && lastLocation != null) {
            lastKnownLocation = fusedLocation.getTime() > lastLocation.getTime() ?
                    fusedLocation : lastLocation;
        } else if (lastLocation != null) {
            lastKnownLocation = lastLocation;
            timber.log.Timber.d("lastKnownLocation: %s", lastLocation.toString());
        } else {
            lastKnownLocation = fusedLocation;
        }
        return lastKnownLocation;
    }

    /**
     * Wraps the single request in a one-element list for a new client object; unlike lookup and
     * update registration, this method makes no permission check.
     */
    public b.l.a.b.n.g<b.l.a.b.i.k> requestSingleLocation(LocationRequest request) {
        Context context = this.context;
        b.l.a.b.e.k.a.g<v> locationApi = LocationServices.a;
        b.l.a.b.i.n settingsClient = new b.l.a.b.i.n(context);
        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        arrayList.add(request);
        return settingsClient.e(new b.l.a.b.i.j(arrayList, true, false, null));
    }

    /**
     * Overwrites the stored fix under the key getLastKnownLocation reads; the new fix replaces the
     * old one even if it is older.
     */
    public void saveLastLocation(Location location) {
        String locationJson = gson.toJson(location);
        Helpers.putStringPreference(preferences, PREFS_LAST_LOCATION, locationJson);
    }

    /**
     * Start listening for location updates, which will be delivered to the callback.
     *
     * @param locationRequest Request requirements.
     * @param weakCallback    Callback, which will be held weakly.
     */
    public void startLocationUpdates(LocationRequest locationRequest, WeakLocationCallback weakCallback) {
        timber.log.Timber.d("startLocationUpdates", new Object[0]);
        // Without foreground permission the call does nothing, so callers get neither updates nor
        // an error.
        if (permissions.getLocationPermission().isForegroundLocationGranted()) {
            Context context = this.context;
            b.l.a.b.e.k.a.g<v> locationApi = LocationServices.a;
            b.l.a.b.i.c locationClient = new b.l.a.b.i.c(context);
            // The context's main looper is passed with the wrapper; pass this same wrapper
            // instance to stopLocationUpdates later.
            locationClient.g(locationRequest, weakCallback, this.context.getMainLooper());
        }
    }

    /**
     * Stop listening for location updates.
     *
     * @param weakCallback Callback to remove.
     */
    public void stopLocationUpdates(WeakLocationCallback weakCallback) {
        timber.log.Timber.d("stopLocationUpdates", new Object[0]);
        Context context = this.context;
        b.l.a.b.e.k.a.g<v> locationApi = LocationServices.a;
        b.l.a.b.i.c locationClient = new b.l.a.b.i.c(context);
        locationClient.f(weakCallback);
    }

    /**
     * The one key shared by save and load; renaming it orphans locations already saved.
     */
    private static final String PREFS_LAST_LOCATION = "PREFS_LAST_LOCATION";
}
