/*
 * Collects a device location for the dorrotro.uaf.location extension in two steps. process picks
 * an action from the configured Policy and removes any incoming value. It then checks the
 * keyguard, prompts for permission under locationLock and checks Google Play services before
 * starting a fused-location request, whose callbacks set lastLocation and release fixLatch.
 * postProcess must follow process on the same instance: it waits up to two seconds on fixLatch,
 * sets status from the fix or from provider state, and adds LocationData as Gson JSON whenever
 * pending is set.
 */
package app.extension.processor;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import app.config.ActivityStarter;
import app.config.AppSdkConfig.ConfigKey;
import app.config.Logger2;
import app.sdk.result.ResultStore;

import b.l.a.b.n.d0;
import b.l.a.b.n.i;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.HelperActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Adds "dorrotro.uaf.location" in postProcess, using a fused-location fix requested in process.
 */
@SuppressWarnings("deprecation")
public class LocationProcessor implements ExtensionProcessor, b.l.a.b.n.e, b.l.a.b.n.d {

    private static final String TAG = "LocationTracker";

    /**
     * One permit shared by every LocationProcessor, so only one of their permission prompts runs
     * at a time; WifiSsidProcessor has its own, separate semaphore.
     */
    public static final java.util.concurrent.Semaphore locationLock = new java.util.concurrent.Semaphore(1);
    /**
     * Starts with no permits; a callback releases one and postProcess waits for it, so a release
     * that comes before the wait is not lost.
     */
    public final Semaphore fixLatch = new java.util.concurrent.Semaphore(0);

    public final Context context;
    /**
     * Set by process when postProcess should add the extension, and cleared by postProcess after
     * adding.
     */
    public boolean pending;
    /**
     * Set only by onSuccess; null after the wait means no fix arrived.
     */
    public Location lastLocation = null;
    /**
     * Outcome carried from process to postProcess; only OK makes postProcess wait for a fix.
     */
    public LocationStatus status;


    public LocationProcessor(final Context context) {
        // Keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();

    }

    @Override
    public void process(final ResultStore resultStore, final HashMap<ParamKey, String> params) {

        // Reset first so that an early return leaves postProcess doing nothing.
        this.pending = false;
        final boolean ok = resultStore.getExtension("dorrotro.uaf.location") != null;
        final String opType = params.get(ParamKey.EXT_OP_TYPE);
        // Policy comes from b0, called with the context, the sendLocation key name and the
        // operation type.
        final Policy policy =
                b.l.e.x.h.b0(this.context, ConfigKey.sendLocation.name(), opType);

        // silently acts only when permission is already held, so the prompt below is skipped for
        // it.
        switch (policy) {
            case always:
                this.pending = true;
                break;
            case silently:
                this.pending = hasLocationPermission();
                break;
            case requested:
                this.pending = ok;
                break;
            case never:
                break;
        }
        if (!this.pending) {
            return;
        }
        this.status = LocationStatus.OK;
        if (ok) {
            resultStore.removeExtension("dorrotro.uaf.location");
        }

        // Check whether the device is unlocked.
        final KeyguardManager keyguard =
                (KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean keyguardLocked = false;
        if (keyguard != null) {
            // A locked device ends process here with no request. postProcess then stores an empty
            // LocationData, which Gson writes as {} because it omits null fields by default.
            keyguardLocked = keyguard.inKeyguardRestrictedInputMode();
            if (keyguardLocked) {
                this.status = LocationStatus.NO_APP_PERMISSION;
                Logger2.log(
                        Log.WARN, TAG, "status: NO_APP_PERMISSION, reason: The device is locked");
                return;
            }
        }
        // Request permission if necessary.
        boolean appPermission = true;

        try {
            // Interruption while waiting for the lock becomes an IllegalStateException.
            locationLock.acquire();
        } catch (InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        }
        // Released in finally, so a failed prompt cannot block later prompts.
        try {
            // When neither location permission is held, HelperActivity is started as a new task,
            // and the permission is read again after startActivity returns.
            if (!hasLocationPermission()) {
                final Intent intent = new Intent(this.context, HelperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityStarter.startActivity(this.context, intent, null, 0);
                appPermission = hasLocationPermission();
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        } finally {
            locationLock.release();
        }

        if (!appPermission) {
            this.status = LocationStatus.NO_APP_PERMISSION;
            Logger2.log(
                    Log.WARN,
                    TAG,
                    "status: NO_APP_PERMISSION, reason: User has disabled location visibility");
            return;
        }

        // Check whether Google Play Serviced is available.
        boolean gpsReady;
        // Any code other than ConnectionResult.SUCCESS leads to LOCATION_SERVICES_NOT_INSTALLED
        // and no request.
        int availResult =
                GoogleApiAvailability.d.isGooglePlayServicesAvailable(this.context);
        if (availResult != ConnectionResult.SUCCESS) {
            Logger2.log(
                    Log.WARN,
                    TAG,
                    "Connection to Google Play Serviced has failed. " + availResult);
            gpsReady = false;
        } else {
            gpsReady = true;
        }

        if (!gpsReady) {
            this.status = LocationStatus.LOCATION_SERVICES_NOT_INSTALLED;
            Logger2.log(
                    Log.WARN,
                    TAG,
                    "status: LOCATION_SERVICES_NOT_INSTALLED, reason: GooglePlayServices unavailable");
            return;
        }

        // Request the location asynchronously.
        final b.l.a.b.i.c fusedLocationProviderClient =
                new b.l.a.b.i.c(this.context);

        // Clears permits left by an earlier request, so postProcess waits for this request's
        // callback and not a stale one; lastLocation is cleared for the same reason.
        this.fixLatch.drainPermits();
        this.lastLocation = null;
        final d0<Location> task = (d0<Location>) fusedLocationProviderClient.e();
        // The task receives this object through f and d; onSuccess and onFailure below set
        // lastLocation and release fixLatch.
        task.f(i.a, this);
        task.d(i.a, this);
    }

    @Override
    public void postProcess(final ResultStore resultStore, final HashMap<ParamKey, String> params) {
        // Nothing is added when process decided not to act.
        if (!this.pending) {
            return;
        }
        // Gather location data.
        final LocationData data = new LocationData();
        // Any other status skips the wait and stores empty data.
        if (this.status == LocationStatus.OK) {
            // The tryAcquire result is ignored; after a timeout lastLocation is still null and the
            // fallback below runs.
            try {
                /* wait max 2 sec for location fix */
                this.fixLatch.tryAcquire(2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (this.lastLocation == null) {
                final LocationManager locationManager =
                        (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                if (null != locationManager) {
                    boolean enabled = false;
                    // GPS is tried before network, and the assignment inside the if stops the loop
                    // at the first enabled provider. Example: GPS off and network on gives
                    // LOCATION_SIGNAL_UNAVAILABLE; both off gives LOCATION_SENSOR_UNAVAILABLE. An
                    // exception is logged and the next provider is tried.
                    for (final String sensor : Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                        try {
                            if (enabled = locationManager.isProviderEnabled(sensor)) {
                                break;
                            }
                            Logger2.log(Log.WARN, TAG, "Sensor " + sensor + " is disabled");
                        } catch (Exception e) {
                            Logger2.log(
                                    Log.WARN,
                                    TAG,
                                    "Failed checking " + sensor + ". exception: " + e.toString());
                        }
                    }

                    if (!enabled) {
                        this.status = LocationStatus.LOCATION_SENSOR_UNAVAILABLE;
                    } else {
                        this.status = LocationStatus.LOCATION_SIGNAL_UNAVAILABLE;
                    }
                } else {
                    Logger2.log(Log.WARN, TAG, "Failed to get LocationManager");
                    this.status = LocationStatus.LOCATION_SERVICES_NOT_INSTALLED;
                }
            } else {
                // Get coordinates.
                data.longitude = this.lastLocation.getLongitude();
                data.latitude = this.lastLocation.getLatitude();
                float accuracy = this.lastLocation.getAccuracy();
                // Get country code.
                final Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
                // A geocoder IOException is only logged; the coordinates already copied are still
                // stored.
                try {
                    final List<Address> address =
                            geocoder.getFromLocation(data.latitude, data.longitude, 1);
                    if (null != address && address.size() > 0) {
                        address.get(0).getCountryCode();
                    }
                } catch (IOException e) {
                    Logger2.log(Log.WARN, TAG, "Failed to get country code from location");
                }
            }
        }

        // Store.
        resultStore.addExtension(
                "dorrotro.uaf.location", new Gson().toJson(data), false);
        // Cleared so that a second postProcess without a new process adds nothing.
        this.pending = false;
    }

    /**
     * Either the fine or the coarse permission is enough.
     */
    public final boolean hasLocationPermission() {
        return s2.j.e.a.a(
                this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || s2.j.e.a.a(
                this.context, Manifest.permission.ACCESS_COARSE_LOCATION)  == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Boxed Doubles stay null when no fix was read, and default Gson then leaves them out of the
     * JSON.
     */
    public static class LocationData {
        @Expose
        public Double latitude;

        @Expose
        public Double longitude;
    }

    /**
     * Each status holds a numeric code from 0 to 5.
     */
    public enum LocationStatus {
        OK(0, "Location fetched successfully."),
        UNKNOWN(1, "Unknown error has occurred."),
        LOCATION_SENSOR_UNAVAILABLE(2, "Location sensor is not available."),
        LOCATION_SERVICES_NOT_INSTALLED(3, "Location services not installed."),
        LOCATION_SIGNAL_UNAVAILABLE(4, "Location signal is not available."),
        NO_APP_PERMISSION(5, "Permission denied for location signal.");

        public final int code;


        LocationStatus(final int code, final String description) {
            this.code = code;
        }
    }

    @Override
    public void onFailure(Exception e) {
        Logger2.log(
                Log.WARN, TAG, "Connection failed. Error Code: " + e.getMessage());

        fixLatch.release();
    }

    @Override
    public void onSuccess(Object o) {
        // A null result leaves lastLocation null, which postProcess treats as no fix.
        lastLocation = (Location)o;

        fixLatch.release();
    }
}
