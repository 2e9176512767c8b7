/*
 * Builds a location report for the extension list in two phases. start uses the sendLocation
 * config and the incoming request to decide whether to report, then connects a Google API client
 * and blocks until a connection callback releases connectionLock. finish fills LocationParams
 * after a permission check and a read of the client's last known location, then serializes the
 * report with Gson and adds it as the extension. Apart from the pending extension, all state is
 * static, so every instance shares one client, context, report and fix.
 */
package com.dorrotro.android.uaf.extensions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;

import com.garletra.android.framework.service.Mfac;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.framework.service.helperActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

/**
 * Produces a dorrotro.uaf.location extension holding a JSON location report. start connects to
 * Google Play services and can block; finish builds the report and adds it to the list.
 */
public class LocationTracker implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, IExtensionProcessor {

    /**
     * Built anew by each start that finds Play services available, and read by the callbacks,
     * finish and ensureLocationPermission.
     */
    private static GoogleApiClient apiClient;
    /**
     * Report that finish serializes. status holds a StatusCode code, which start resets to OK;
     * once a step writes a failure code, the later fill-in steps are skipped.
     */
    private static LocationParams locationParams;
    private static Context context;
    private static Location lastLocation;
    /**
     * Starts with no permits: start takes one and each connection callback gives one back. An
     * unmatched release, such as a suspension after onConnected, lets the next start pass without
     * waiting.
     */
    private static Semaphore connectionLock = new Semaphore(0);

    /**
     * Taken by ensureLocationPermission after it launches helperActivity, and released from
     * outside this class. isLocationPermissionAllowed has to be set before the release for the
     * result to be seen.
     */
    public static Semaphore helper = new Semaphore(0);
    private static final String logTag = LocationTracker.class.getSimpleName();

    public static Boolean isLocationPermissionAllowed = false;

    private static int updateInterval = 2000;
    private static int fastestInterval = 1000;

    /**
     * Response being built: set only when start decides to report and cleared by finish. While it
     * is null, finish does nothing.
     */
    private Extension extension = null;

    public enum StatusCode {
        OK(0, "Location fetched successfully."),
        UNKNOWN(1, "Unknown error has occurred."),
        LOCATION_SENSOR_UNAVAILABLE(2, "Location sensor is not available."),
        LOCATION_SERVICES_NOT_INSTALLED(3, "Location services not installed."),
        LOCATION_SIGNAL_UNAVAILABLE(4, "Location signal is not available."),
        NO_APP_PERMISSION(5, "Permission denied for location signal.");

        private final int code;
        private final String description;

        private StatusCode(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public final String getDescription() {
            return description;
        }

        public final int getCode() {
            return code;
        }
    }

    public static class LocationParams {
        @Expose
        public Double longitude;
        @Expose
        public Double latitude;
        @Expose
        public Float accuracy;
        @Expose
        public String countryCode;
        @Expose
        public int status;
    }

    /**
     * Stores the application context and a fresh report in static fields, so constructing another
     * tracker replaces both for every instance.
     */
    public LocationTracker(Context _context) {
        context = _context.getApplicationContext();
        locationParams = new LocationParams();
    }

    @Override
    public void onConnected(Bundle arg0) {
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission
                .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            Logger.e(logTag, "Location_lock. No Permissions for Location");
        } else {
            // Updates are requested only when the client has no cached fix; onLocationChanged
            // keeps the first one and stops them.
            if (LocationServices.FusedLocationApi.getLastLocation(apiClient) == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, createLocationRequest(), LocationTracker.this);
            }
        }

        Logger.i(logTag, "Connected to the Google Api Client. release connection lock");
        // Released on both branches, so start resumes whether or not permission was granted.
        connectionLock.release();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        stopLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.e(logTag, "Connection Suspended: Cause " + cause);
        // Releasing here too keeps start from waiting forever. The status stays OK, and finish
        // then finds a client that is not connected.
        connectionLock.release();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.e(logTag, "failed. Error Code: " + result.getErrorCode());
        // As with a suspension, start resumes and populateLocationParams later finds no fix,
        // reporting the signal or sensor as unavailable.
        connectionLock.release();
    }

    @Override
    public void start(ExtensionListWrapper extensionListWrapper, HashMap<ExtProcParamKey, String> additionalParams) {
        boolean locationServicesIsAvaliable = false;
        Extension extension = extensionListWrapper.getExt("dorrotro.uaf.location");
        this.extension = null;

        // The configured string must equal the name of an ExtensionMode constant, or valueOf
        // throws IllegalArgumentException out of start.
        AppSDKConfig.ExtensionMode extensionMode = AppSDKConfig.ExtensionMode.valueOf(Mfac.Instance().getConfig().get(AppSDKConfig.Key.sendLocation).getAsString());

        // requested falls through to always only when the request carried the location extension.
        // Any other mode returns with this.extension null, so finish adds nothing.
        switch (extensionMode) {
            case requested:
                if (extension == null) {
                    return;
                }
            case always:
                break;
            default:
                return;
        }

        this.extension = new Extension();
        this.extension.id = "dorrotro.uaf.location";
        this.extension.fail_if_unknown = false;
        locationParams = new LocationParams();
        locationParams.status = StatusCode.OK.getCode();

        int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
        // 0 is ConnectionResult.SUCCESS; any other code leaves the client unbuilt and sets status
        // to LOCATION_SERVICES_NOT_INSTALLED.
        if (resultCode != 0) {
            Logger.e(logTag, "Connection to Google Play Serviced has failed. " + resultCode);
        } else {
            locationServicesIsAvaliable = true;
        }

        if (locationServicesIsAvaliable) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(LocationServices.API).build();
            Logger.i(logTag, "build Google Api Client");

            if (apiClient != null) {
                apiClient.connect();
                // Wait until one of the connection callbacks releases the lock
                try {
                    // Blocks the calling thread, so start must not run on the thread that delivers
                    // the client's callbacks, or it never returns.
                    connectionLock.acquire();
                } catch (InterruptedException e) {
                    Logger.e(logTag, "Failed during acquire the semaphore" + e.getMessage());
                }
                Logger.i(logTag, "Connect to the Google Api Client");
            } else {
                locationParams.status = StatusCode.LOCATION_SENSOR_UNAVAILABLE.getCode();
            }
        } else {
            locationParams.status = StatusCode.LOCATION_SERVICES_NOT_INSTALLED.getCode();
            Logger.e(logTag, "Update google play service for getting Location parameters");
        }

        if (extension != null) {
            // The incoming request extension is taken out, and finish adds the response under the
            // same id in its place.
            extensionListWrapper.removeExt(extension.id);
        }
    }

    @Override
    public void finish(ExtensionListWrapper extensionListWrapper, HashMap<ExtProcParamKey, String> additionalParams){
        if (extension != null) {
            Extension extension = this.extension;
            // Must run before the disconnect below, because ensureLocationPermission reads the
            // last location only from a connected client.
            populateLocationParams();
            Gson gson = new Gson();
            Logger.i(logTag, "Getting location params as a json format " + gson.toJson(locationParams));
            if (apiClient != null) {
                if (apiClient.isConnected()) {
                    apiClient.disconnect();
                }
            }
            Logger.i(logTag, "longitude:" + locationParams.longitude + "\n latitude: " + locationParams.latitude +
                    "\n accuracy: " + locationParams.accuracy + "\n countryCode: " + locationParams.countryCode +
                    "\n status: " + locationParams.status);
            extension.data = gson.toJson(locationParams);

            stopLocationUpdates();
            // addExt first drops an entry with this id, so an earlier location extension is
            // replaced.
            extensionListWrapper.addExt(this.extension);
            this.extension = null;
        }
    }

    protected void stopLocationUpdates() {
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }
        }
    }

    /**
     * Fills the report only while status is OK. Example: with permission granted, no fix, GPS off
     * and network on, the status becomes LOCATION_SIGNAL_UNAVAILABLE (4); with both providers off
     * it becomes LOCATION_SENSOR_UNAVAILABLE (2). With a fix, the coordinates and accuracy are
     * filled, plus countryCode when geocoding finds an address.
     */
    private static void populateLocationParams() {
        if (locationParams.status == StatusCode.OK.getCode()) {
            if (ensureLocationPermission()) {
                if (lastLocation == null) {
                    if (isLocationProviderEnabled()) {
                        locationParams.status = StatusCode.LOCATION_SIGNAL_UNAVAILABLE.getCode();
                    } else {
                        locationParams.status = StatusCode.LOCATION_SENSOR_UNAVAILABLE.getCode();
                    }
                    Logger.w(logTag, "Failed to get the location");
                } else {
                    locationParams.longitude = lastLocation.getLongitude();
                    locationParams.latitude = lastLocation.getLatitude();
                    locationParams.accuracy = lastLocation.getAccuracy();
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    try {
                        // Asks for at most one address. An IOException or an empty result leaves
                        // countryCode null, so it is left out of the JSON.
                        List<Address> listAddress = geocoder.getFromLocation(locationParams.latitude, locationParams.longitude, 1);
                        if (null != listAddress && listAddress.size() > 0) {
                            Address address = listAddress.get(0);
                            locationParams.countryCode = address.getCountryCode();
                        }
                    } catch (IOException e) {
                        Logger.w(logTag, "Failed to get country code from location");
                    }
                }
            } else if (locationParams.status == StatusCode.OK.getCode()) {
                locationParams.status = StatusCode.LOCATION_SENSOR_UNAVAILABLE.getCode();
            }
        }
    }

    /**
     * Returns true when fine or coarse permission is already granted, or when
     * isLocationPermissionAllowed is true after the helper round trip; in both cases it refreshes
     * lastLocation. On refusal it sets NO_APP_PERMISSION and returns false.
     */
    private static boolean ensureLocationPermission() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Logger.i(logTag, "check Self Permission");
            // FLAG_ACTIVITY_NEW_TASK lets the framework context, which need not be an activity,
            // start helperActivity.
            Intent intent = new Intent(Mfac.Instance().getContext(), helperActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Mfac.Instance().getContext().startActivity(intent);

            // Block until the helper activity reports the permission result
            try {
                Logger.i(logTag, "Waiting for Location_lock");
                // There is no timeout, so if helper is never released this call does not return.
                // After an interrupt, the flag below is read as it stands.
                helper.acquire();
            } catch (InterruptedException e) {
                Logger.e(logTag, "Failed during check Permissions  " + e.getMessage());
            }

            if (!isLocationPermissionAllowed) {
                locationParams.status = StatusCode.NO_APP_PERMISSION.getCode();
                Logger.e(logTag, "Location_lock. No Permissions for Location");

                return false;
            }
        }
        // Overwrites lastLocation, including a fix stored by onLocationChanged, with the client's
        // last known location, which may be null, or with null when the client is not connected.
        lastLocation = apiClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(apiClient) : null;

        return true;
    }

    /**
     * Separates a device whose providers are on but gave no fix from one with both GPS and network
     * providers off. An exception from either check counts as that provider being off.
     */
    private static boolean isLocationProviderEnabled() {
        boolean networkIsEnabled = false;
        boolean gpsIsEnabled = false;

        LocationManager service = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);

        try {
            gpsIsEnabled = service.isProviderEnabled(LocationManager
                    .GPS_PROVIDER);
        } catch (Exception e) {
            Logger.e(logTag, "Failed checking gps provider" + e.getMessage());
        }

        try {
            networkIsEnabled = service.isProviderEnabled(LocationManager
                    .NETWORK_PROVIDER);
        } catch (Exception e) {
            Logger.e(logTag, "Failed checking network provider" + e.getMessage());
        }

        return gpsIsEnabled || networkIsEnabled;
    }


    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        // Asks for an update every 2000 ms and accepts them as often as every 1000 ms.
        mLocationRequest.setInterval((long) updateInterval);
        mLocationRequest.setFastestInterval((long) fastestInterval);
        // 100 = high accuracy priority
        mLocationRequest.setPriority(100);
        return mLocationRequest;
    }
}
