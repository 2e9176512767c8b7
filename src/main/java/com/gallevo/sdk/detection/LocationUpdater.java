/*
 * Turns fused-location fixes into SDK GPS points and hands each one to a LocationListener2 chosen
 * by one of two factories. The plain factory stores every fix as a HighFreqGps and broadcasts it.
 * The estimating factory runs fixes through a GpsSampleProcessor and stores or broadcasts the
 * smoothed, speed-estimated result. onLocationChanged drops fixes that are stale, from the future
 * or older than the last accepted one, keeping lastTimestamp as shared state between calls.
 * onClientConnected registers this object with the looper from BackgroundHandler,
 * removeLocationUpdates flushes the listener before unregistering, and updateRequest swaps the
 * stored request that later registrations read.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import app.core2.GmsHelper;
import app.core2.GpsSampleProcessor;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.core2.SpeedSample;
import app.drive.callback.LocationManager2;
import app.upload.BackgroundHandler;
import app.upload.TripDataStore;

import b.l.a.b.e.k.c;
import b.l.a.b.h.h.r0;
import b.l.a.b.h.h.t0;
import b.l.a.b.h.h.w0;
import b.l.a.b.i.i;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.utilities.Clock;

import java.util.Locale;
import java.util.Objects;

public class LocationUpdater extends LocationManager2 implements i {

    /**
     * Receives each accepted fix through onGps, and gets onFlush when updates are being removed so
     * that buffered state can be reset before the client is unregistered.
     */
    public static interface LocationListener2 {
        public void onGps(com.gallevo.sdk.data.GPS gps);
        public void onFlush();
    }

    private LocationListener2 listener;
    private LocationRequest locationRequest;
    private long lastTimestamp;// fixes older than the last accepted one are dropped

    private LocationUpdater(final Context context, final LocationRequest locationRequest, final LocationListener2 listener) {
	    super(context);

        this.locationRequest = locationRequest;
        this.listener = listener;
    }

    /**
     * Builds an updater whose listener passes every fix straight through with no filtering beyond
     * onLocationChanged, so each accepted fix becomes one pending HighFreqGps record in the store.
     */
    public static LocationUpdater create(Context context, final TripDataStore dataStore, LocationRequest locationRequest) {
        LocationListener2 locationListener = new LocationListener2() {
            @Override
            public void onGps(GPS gps) {

                // The HighFreqGps is built from the incoming GPS, so the stored and broadcast
                // point carry the same fix data.
                HighFreqGps highFreqGps = new HighFreqGps.Builder(gps).build();
                dataStore.addPending(highFreqGps);
                dataStore.broadcastDataPoint(highFreqGps, "com.gallevo.sdk.HighFreqGps");
            }

            @Override
            public void onFlush() {
                // nothing to be done here
            }
        };

        return new LocationUpdater(context, locationRequest, locationListener);
    }

    /**
     * Builds an updater whose listener delegates to one GpsSampleProcessor; points reach the store
     * only through the processor's onSample callback, not directly from onGps.
     */
    public static LocationUpdater createEstimating(Context context, final TripDataStore dataStore, LocationRequest locationRequest) {
        LocationListener2 locationListener = new LocationListener2() {
            // One processor per listener, so its windows persist across fixes until onFlush resets
            // them.
            private GpsSampleProcessor processor = new GpsSampleProcessor(new GpsSampleProcessor.SampleListener() {
                @Override
                public void onSample(SpeedSample sample, boolean eligibleForTripStart) {
                    com.gallevo.sdk.data.GPS speedEstimatedGps = sample.gps;
                    GPS gps = new GPS.Builder()
                            .setTimestamp(speedEstimatedGps.timestamp)
                            .setReceivedAtTimestamp(speedEstimatedGps.receivedAtTimestamp)
                            .setAltitude(speedEstimatedGps.altitude)
                            .setLatitude(speedEstimatedGps.latitude)
                            .setLongitude(speedEstimatedGps.longitude)
                            .setCourse(speedEstimatedGps.course)
                            .setHorizontalAccuracy(speedEstimatedGps.horizontalAccuracy)
                            .setRawSpeed(speedEstimatedGps.rawSpeed)
                            .setEstimatedSpeed(sample.speed)
                            .setSmoothedLatitude(sample.latitude)
                            .setSmoothedLongitude(sample.longitude)
                            .build();

                    Logger2.debug("LocationUpdateManager$1$1", "processEstimatedSpeed",
                            String.format(Locale.US, "ts=%d, lat=%f, lon=%f, rSpeed=%f, smLat=%f, smLon=%f, estSpeed=%f",
                                    gps.timestamp, gps.latitude, gps.longitude, gps.rawSpeed, gps.smoothedLatitude, gps.smoothedLongitude, gps.estimatedSpeed));

                    // store only when storing is enabled
                    if (dataStore.saveGps) {
                        dataStore.addPending(gps);
                    }

                    // Broadcasting depends only on the processor's flag, independent of saveGps,
                    // so a point can be broadcast without being stored and vice versa.
                    if (eligibleForTripStart) {
                        dataStore.broadcastDataPoint(gps, "com.gallevo.sdk.GPS");
                    }
                }
            });

            @Override
            public void onGps(GPS gps) {
                // Passes false as the processor's second flag for every live fix.
                processor.processGps(gps, false);
            }

            @Override
            public void onFlush() {
                // Resets the processor's windows so a later session does not mix with fixes from
                // before the stop.
                processor.initWindows();
            }
        };

        return new LocationUpdater(context, locationRequest, locationListener);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes are delivered on the BackgroundHandler looper registered in onClientConnected, and
        // this assertion enforces that thread for lastTimestamp and the listener.
        SdkUtils.assertOnBackgroundThread();

        // Fixes arriving while the connected flag is false are discarded without touching
        // lastTimestamp.
        if (!connected) {
            return;
        }

        // convert the fix's elapsed-realtime time to wall clock time
        long timeStamp = Clock.toWallClock(location.getElapsedRealtimeNanos() / 1000000l);
        // Wall-clock now, against which the converted fix time is checked.
        long currentTimestamp = Clock.now();
        // Example: now 10,000 ms, fix at 7,500 ms gives an age of 2,500 ms, over 2,000, so it is
        // dropped; a fix at 9,000 ms passes if it is not older than lastTimestamp, and an equal
        // timestamp is kept since the comparison is strict.
        if (timeStamp < lastTimestamp || timeStamp > currentTimestamp || currentTimestamp - timeStamp > 2000L) {
            return;
        }

        // Recorded only after all checks pass, so rejected fixes never move the lower bound.
        lastTimestamp = timeStamp;

        // The received-at time is stamped separately from the fix time, so the two can differ by
        // up to the 2,000 ms allowed above.
        GPS point = new GPS.Builder(SdkUtils.convertLocationToGallevoGps(location))
            .setReceivedAtTimestamp(Clock.now())
            .build();

        listener.onGps(point);
        Logger2.debug("LocationUpdateManager", "onLocationChanged", location.toString());
    }

    @Override
    public void onClientConnected() {
        // The request is read once into a local so the logged fields and the registered request
        // come from the same object.
        LocationRequest mLocationRequest = locationRequest;

        Logger2.log("LocationUpdateManager", "handleStart",
                new StringBuilder("Location request interval ")
                .append(locationRequest.b_4)
                .append(", fastest ")
                .append(locationRequest.c)
                .append(" power=")
                .append(locationRequest.a_4)
                .toString()
        );

        // The client field is checked for null before use; when null, only a log line is written
        // and no registration happens.
        c googleApiClient = locationClient;

        if (googleApiClient == null) {
            Logger2.log("LocationUpdateManager", "handleStart", "IllegalState: GoogleApiClient null when starting location updates");
            new RuntimeException(
                    "IllegalState: GoogleApiClient null when starting location updates"
            );
        } else {
            r0 fusedLocationApi = LocationServices.d;
            // The background looper is passed with the registration, which is what places
            // onLocationChanged on the thread asserted there.
            Looper looper = BackgroundHandler.getLooper();
            Objects.requireNonNull(fusedLocationApi);
            // The pending result is handed to GmsHelper with a tag so the outcome of this
            // registration can be told apart from the removal call.
            GmsHelper.addResultCallback(
                    googleApiClient.g(new t0(googleApiClient, mLocationRequest, this, looper)),
                    "LocationUpdateManager:requestLocationUpdates"
            );
        }
    }

    @Override
    public void removeLocationUpdates() {
        // The flush runs first and even when the client is null, so listener state is always reset
        // on stop.
        listener.onFlush();
        c googleApiClient = locationClient;

        if (googleApiClient == null) {
            Logger2.log("LocationUpdateManager", "handleStop", "IllegalState: GoogleApiClient null when stopping location updates");
            new RuntimeException(
                    "IllegalState: GoogleApiClient null when stopping location updates"
            );
        } else {
            Objects.requireNonNull(LocationServices.d);
            GmsHelper.addResultCallback(
                    googleApiClient.g(new w0(googleApiClient, this)),
                    "LocationUpdateManager:removeLocationUpdates"
            );
            Logger2.log("LocationUpdateManager", "handleStop", "Stopped location updates");
        }

    }

    /**
     * Replaces the location request when its priority differs,
     * reconnecting the client if it is connected.
     * @param newLocationRequest New location request
     */
    public void updateRequest(LocationRequest newLocationRequest) {
        c googleApiClient = this.locationClient;

        if (googleApiClient == null)
            return;

        // Requests whose a_4 matches the current one are ignored entirely, even if their other
        // fields differ.
        if (newLocationRequest.a_4 != locationRequest.a_4) {
            if (googleApiClient.i()) {
                // Refreshing before assignment means the old request is the one torn down.
                refreshConnection();
                // Assigned before connectNow so any registration it leads to reads the new request
                // in onClientConnected.
                locationRequest = newLocationRequest;
                connectNow();
            } else {
                locationRequest = newLocationRequest;
            }
        }
    }

    // Noop 
    @Override
    public void notifyStateChanged() {}
}
