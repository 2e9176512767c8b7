/*
 * Holds the running state of one trip while it is in progress and turns it into a finished Trip
 * record. The constructor checks the start reason against the tracking id, fills the Trip's fixed
 * metadata and sets up a GpsSampleProcessor whose callback keeps the latest in-range smoothed
 * sample. During the trip, addGps adds up haversine distance and maximum speed and refreshes the
 * ActiveDriveInfo snapshot. end then fixes the end time and validity, derives distance and speeds
 * from the TripDataStore and sends two GPS usage events. After end, snapshot and speedEstimator
 * are null, so addGps and takeHighFreqGps must be called before it.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.drive.event.ActiveDriveInfo;
import app.drive.event.GeoPoint;
import app.core2.GpsSampleProcessor;
import app.core2.GpsSpeedAnalyzer;
import app.core2.Logger2;
import app.core2.PermissionUtil;
import app.core2.SdkUtils;
import app.core2.SpeedSample;
import app.upload.GpsUsageEvent;
import app.upload.TripDataStore;

import com.gallevo.sdk.detection.TripType;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.InsurancePeriod;
import com.gallevo.sdk.detection.TravelerRole;
import com.gallevo.sdk.detection.TripStartReason;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;

/**
 * The struct representing an active trip.
 */
public class ActiveTrip {

    /**
     * The trip we are saving.
     */
    public final Trip trip;
    /**
     * Application context taken from the one passed in, used for the country code, the package
     * lookup and the usage events.
     */
    public final Context context;

    /**
     * Running total in metres between consecutive fixes. It only feeds the snapshot, because end
     * recomputes trip.distance from the data store.
     */
    public double distance;
    /**
     * Starts at -1 so the first non-negative estimated speed replaces it through Math.max.
     */
    public double maxSpeed;

    /**
     * Last built snapshot. addGps reads it to decide when to rebuild, and end sets it to null.
     */
    public ActiveDriveInfo snapshot;
    public boolean isManualStart;

    public GpsSampleProcessor speedEstimator;

    /**
     * Most recent fix of any speed, used as the start point of the next distance step.
     */
    public GPS lastGps;

    /**
     * Most recent fix whose speed passed isSpeedInRange.
     */
    public GPS lastValidGps;
    /**
     * Latest in-range sample produced by the speedEstimator listener, returned by takeHighFreqGps.
     */
    public HighFreqGps lastHighFreqGps;
    /**
     * When not null, takeHighFreqGps feeds this sample back into speedEstimator before reading
     * lastHighFreqGps.
     */
    public HighFreqGps pendingHighFreqGps;

    public static ActiveTrip create(long timestamp, String trackingId, String sessionId,
                                    InsurancePeriod period, TripStartReason tripStartReason,
                                    Context context, VehicleType vehicleType) {
        return new ActiveTrip(timestamp, trackingId, sessionId,
                period, tripStartReason, context, vehicleType);
    }


    /**
     * A trip with unknown end time and distance.
     *
     * @param timestamp      Time at which the trip starts
     * @param sessionId      Session id for the trip
     * @param trackingId     Tracking id for the trip
     * @param tripStartReason Tells how the trip started
     * @param context        context representing the application state
     */
    public ActiveTrip(long timestamp, String trackingId, String sessionId,
                       InsurancePeriod insurancePeriod, TripStartReason tripStartReason,
                       Context context, final VehicleType vehicleType) {
        this.trip = new Trip();
        this.distance = 0;
        this.maxSpeed = -1;
        this.isManualStart = false;
        this.lastGps = null;
        this.lastValidGps = null;
        this.lastHighFreqGps = null;

        // Manual trips must carry a tracking id and other trips must not, so the check throws when
        // both sides match. For example, Manual with a null id gives true == true, and a
        // non-Manual reason with id "abc" gives false == false; both throw.
        if ((tripStartReason == TripStartReason.Manual) ==
                (trackingId == null || trackingId.isEmpty())) {
            RuntimeException ex = new RuntimeException(tripStartReason.name() +
                    " trip with invalid tracking id: " + trackingId);
            throw ex;
        }

        this.isManualStart = (tripStartReason == TripStartReason.Manual);


        // Null ids are stored as empty strings, and createSnapshot turns them back into null
        // through emptyToNull.
        this.trip.trackingId = trackingId != null ? trackingId : "";
        this.trip.sessionId = sessionId != null ? sessionId : "";
        this.trip.insurancePeriod = insurancePeriod;
        this.trip.timestamp = timestamp;
        this.trip.accelerometerFrequency = 5;
        this.trip.buildNumber = "android-7.0.0";
        this.trip.deviceMode = "Device";
        this.trip.deviceVersion = PermissionUtil.SDK_VERSION;
        this.trip.deviceType = Build.MANUFACTURER + "-" + Build.MODEL;
        // Same value as the lower bound in isSpeedInRange.
        this.trip.minDriveSpeedMPS = 2.2351999282836914;
        this.trip.maxIdleTimeSeconds = 300;
        this.trip.tripTypeV2 = TripType.Drive;
        this.trip.tripEndReason = "";
        this.trip.tripStartReason = tripStartReason;

        this.context = context.getApplicationContext();
        this.trip.countryCode = SdkUtils.getCountryCode(this.context);
        // Any vehicle type other than Unknown counts as dedicated.
        this.trip.isDedicatedVehicleType = (vehicleType != VehicleType.Unknown);
        this.trip.vehicleType = vehicleType;
        try {
            // Records the installed Google Play services version code, or -1 when the package is
            // not found.
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            this.trip.playServicesVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            this.trip.playServicesVersion = -1;
        }

        // Each processed sample becomes a HighFreqGps carrying the estimator's speed and smoothed
        // position. Only samples that pass isSpeedInRange replace lastHighFreqGps, so an
        // out-of-range sample leaves the previous one in place.
        speedEstimator = new GpsSampleProcessor(new GpsSampleProcessor.SampleListener() {
            @Override
            public void onSample(SpeedSample speedSample, boolean isInitial) {
                final GPS estimatedGps = speedSample.gps;
                Logger2.logFormat("ActiveTrip$1", "processEstimatedSpeed",
                        "active trip gps timestamp: %d", estimatedGps.timestamp);
                final HighFreqGps highFreqGps = new HighFreqGps.Builder(
                        new GPS.Builder(estimatedGps)
                        .setEstimatedSpeed(speedSample.speed)
                        .setSmoothedLatitude(speedSample.latitude)
                        .setSmoothedLongitude(speedSample.longitude)
                        .build())
                        .build();
                if (isSpeedInRange(highFreqGps)) {
                    lastHighFreqGps = highFreqGps;
                }
            }
        });

        // Builds the first snapshot so addGps can read snapshot.distanceMeters. Its location is
        // null at this point, which makes the first addGps rebuild it.
        this.createSnapshot();
    }

    /**
     * Builds a fresh snapshot of the trip's current state.
     */
    public ActiveDriveInfo createSnapshot() {
        final ActiveDriveInfo snapshot = new ActiveDriveInfo();
        snapshot.startTimeMillis = this.trip.timestamp;
        // The drive id is the start time in milliseconds written as a decimal string.
        snapshot.driveId = Long.valueOf(snapshot.startTimeMillis).toString();
        snapshot.distanceMeters = this.distance;
        snapshot.sessionId = SdkUtils.emptyToNull(this.trip.sessionId);
        snapshot.trackingId = SdkUtils.emptyToNull(this.trip.trackingId);
        snapshot.period = SdkUtils.createPeriod(this.trip.insurancePeriod);
        snapshot.location = lastGps == null ? null : new GeoPoint(lastGps.smoothedLatitude, lastGps.smoothedLongitude);
        long lastGpsTimestamp = lastGps == null ? 0 : lastGps.timestamp;
        // Speed is reported only when the last fix is at most 30000 ms old, otherwise -1. With no
        // fix the timestamp is 0, so once the clock reads past 30 s the -1 branch is taken and
        // lastGps is not read.
        snapshot.averageSpeed = Clock.now() - lastGpsTimestamp > 30000L ? -1 : lastGps.estimatedSpeed;
        this.snapshot = snapshot;
        return snapshot;
    }

    /**
     * Adds the gps to the active trip to update the distance and max speed.
     *
     * @param gps GPS to add
     */
    public void addGps(GPS gps) {
        this.maxSpeed = Math.max(this.maxSpeed, gps.estimatedSpeed);

        if (isSpeedInRange(gps)) {
            this.lastValidGps = gps;
        }

        // The first fix only sets the starting point, and distance grows from the second fix
        // onwards.
        if (this.lastGps != null) {
            distance += SdkUtils.haversineDistance(this.lastGps.smoothedLatitude, this.lastGps.smoothedLongitude,
                    gps.smoothedLatitude, gps.smoothedLongitude);
        }
        this.lastGps = gps;

        // Rebuilds the snapshot once distance has grown more than 20 m past the snapshot's value,
        // or while the snapshot still has no location. For example, with a snapshot at 100 m, a
        // total of 119 m keeps it and 121 m rebuilds it.
        if (this.distance - this.snapshot.distanceMeters > 20.0 ||
                this.snapshot.location == null) {
            this.createSnapshot();
        }
    }

    /**
     * Ends the trip.
     *
     * @param endReason  reason for ending the trip
     * @param endValid   is trip marked valid
     * @param dataStore  database
     * @param endTimestamp the trip end timestamp
     */
    public void end(String endReason, boolean endValid,
                    TripDataStore dataStore, long endTimestamp) {
        if (isManualStart) { // Special handling for Manual tripStartReason
            this.trip.timestampEnd = endTimestamp;
            this.trip.isValid = true;
        } else {
            // For other trips, -1 marks an unknown end: the trip collapses to zero length and is
            // marked invalid.
            if (endTimestamp == -1) {
                this.trip.timestampEnd = this.trip.timestamp;
                this.trip.isValid = false;
            } else {
                this.trip.timestampEnd = endTimestamp;
                this.trip.isValid = endValid;
            }
        }

        // Drive time in seconds. For example, start 1000 and end 601000 give 600.0.
        this.trip.driveTime = (this.trip.timestampEnd - this.trip.timestamp) / 1000.0;
        if (this.trip.isValid) {
            // Distance comes from the stored data through getTripDistance, not from the running
            // distance field. For example, 6000 m over 600 s gives an average of 10.0, and zero
            // drive time gives -1 instead of dividing by zero.
            this.trip.distance = SdkUtils.getTripDistance(dataStore, this.trip);
            if (0.0 != this.trip.driveTime) {
                this.trip.averageSpeed = this.trip.distance / this.trip.driveTime;
            } else {
                this.trip.averageSpeed = -1;
            }
            ArrayList<GPS> rgGpss = dataStore.getGpsPoints(this.trip.timestamp,
                    this.trip.timestampEnd,
                    -1,
                    65);
            // The speed from computeP99Speed over the stored GPS points becomes maxSpeed only when
            // it exceeds the average speed; otherwise maxSpeed is -1.
            GpsSpeedAnalyzer gpsAnalyzer = new GpsSpeedAnalyzer(rgGpss);
            double p99Speed = gpsAnalyzer.computeP99Speed();
            this.trip.maxSpeed = (p99Speed > this.trip.averageSpeed) ? p99Speed : -1;
        } else {
            this.trip.distance = 0;
            this.trip.averageSpeed = -1;
            this.trip.maxSpeed = -1;
        }

        this.trip.tripEndReason = endReason;
        // Clears the snapshot, calls initWindows on the estimator and then drops it, so this
        // object can no longer take fixes.
        this.snapshot = null;
        this.speedEstimator.initWindows();
        this.speedEstimator = null;

        // Log metrics
        final long tripEndTs = trip.timestampEnd;
        final long tripStartTs = trip.timestamp;

        // Two usage events follow. The first covers the GPS point count and duration within the
        // trip, tagged with the start reason. The second covers the span from trip end up to now,
        // tagged with the end reason.
        int inTripGpsCount = dataStore.queryDataPoints(GPS.class, tripStartTs, tripEndTs, -1).size();
        GpsUsageEvent.send(context,
                GpsUsageEvent.GpsUsageState.inTrip,
                tripEndTs - tripStartTs,
                trip.tripStartReason.name(),
                inTripGpsCount);

        final long now = Clock.now();
        final long afterTripDuration = now - tripEndTs;
        int afterTripGpsCount = dataStore.queryDataPoints(GPS.class, tripEndTs, now, -1).size();
        GpsUsageEvent.send(context,
                GpsUsageEvent.GpsUsageState.afterTripEnd,
                afterTripDuration,
                trip.tripEndReason,
                afterTripGpsCount);
    }

    public final boolean isSpeedInRange(GPS gps) {
        // Inclusive range: speeds from the minDriveSpeedMPS value up to 100.0 pass.
        return gps.estimatedSpeed <= 100.0
                && gps.estimatedSpeed >= 2.2351999282836914;
    }

    public HighFreqGps takeHighFreqGps() {
        if (pendingHighFreqGps != null) {
            // Feeds the pending sample into the estimator nine times with the flag set, then
            // returns whatever the listener last stored. With no pending sample, the stored value
            // is returned as it is.
            for (int i = 0; i < 9; i++) {
                speedEstimator.processGps(pendingHighFreqGps, true);
            }
        }
        return this.lastHighFreqGps;
    }
}
