package com.gallevo.sdk.manager;

import android.content.Context;

import app.core2.Logger2;
import app.drive.callback.DriveScheduler;
import app.upload.TripDataStore;

import com.gallevo.sdk.cdetectorlib.CTripProcessor;
import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.detection.TripEndReason;
import com.gallevo.sdk.detection.TripStartReason;
import com.gallevo.sdk.detection.TripType;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's trip processor: it runs a trip (live or replayed from the store) through the detector
 * library, keeps which event detectors run and whether each is a production one, and is fed the
 * trip's GPS and motion samples. The detection itself is the library's (see cdetectorlibJNI).
 */
public class TripManager extends CTripProcessor {
    public final TripDataStore dataStore;
    public final DriveScheduler scheduler;
    public final Context context;

    private final Map<String, Boolean> activeDetectors = new HashMap<>();
    private final Map<String, String> detectorConfigs = new HashMap<>();
    private String configName;
    private boolean configActive;
    private String tag;
    private boolean tripInProgress;
    private boolean tripPending;
    private boolean replayMode;
    private boolean replaying;
    private boolean walking;
    private long tripStartTimestamp = -1;
    private TripStartReason tripStartReason;
    private long lastSampleTimestamp = -1;
    private GPS lastGps;
    private String stopSignData;

    public TripManager(TripDataStore dataStore, DriveScheduler scheduler, Context context) {
        this.dataStore = dataStore;
        this.scheduler = scheduler;
        this.context = context;
    }

    public static TripManager create(TripDataStore dataStore, DriveScheduler scheduler, Context context) {
        return new TripManager(dataStore, scheduler, context);
    }

    /** Runs this processor for one library configuration (e.g. the stop sign detector's). */
    public void configure(String configName, boolean active, String tag) {
        this.configName = configName;
        this.configActive = active;
        this.tag = tag;
    }

    /** A detector of the trip started at ts (reported for every configured detector). */
    public void onDetectorStart(String detectorId, long timestamp, boolean prod) {
        Logger2.debug("TripProcessor", "onDetectorStart", "Detector %s started at %d (prod %s)",
                detectorId, timestamp, prod);
    }

    /** Runs the library's detector with the given text configuration. */
    public void startDetector(String detectorId, boolean prod, String config) {
        activeDetectors.put(detectorId, prod);
        detectorConfigs.put(detectorId, config);
    }

    /** Runs the library's detector with the given binary configuration. */
    public void startBinaryDetector(String detectorId, String configString, boolean prod, byte[] config) {
        startDetector(detectorId, prod, configString);
    }

    public void stopEventDetectors() {
        activeDetectors.clear();
        detectorConfigs.clear();
    }

    /** Whether the detector runs as a production detector. */
    public boolean isEventDetectorActive(String detectorId) {
        return Boolean.TRUE.equals(activeDetectors.get(detectorId));
    }

    public void startTrip(long timestamp, TripStartReason reason, Object tripInfo, boolean manual,
                          boolean resumed, boolean partial) {
        tripInProgress = true;
        tripPending = false;
        tripStartTimestamp = timestamp;
        tripStartReason = reason;
        lastSampleTimestamp = timestamp;
        lastGps = null;
        tripResult = new s463a0dd();
    }

    /**
     * Ends the running trip at timestamp with the last fix; it stays pending until finish. Returns
     * the trip's type as far as the processor knows it (Walk when walking was reported, else Drive),
     * or null when no trip was running.
     */
    public TripType endTrip(long timestamp, GPS lastGps, TripEndReason reason) {
        if (!tripInProgress) {
            return null;
        }
        if (lastGps != null) {
            onGps(lastGps);
        }
        tripInProgress = false;
        tripPending = true;
        lastSampleTimestamp = Math.max(lastSampleTimestamp, timestamp);
        Logger2.debug("TripProcessor", "endTrip", "Trip %d ended at %d: %s", tripStartTimestamp,
                timestamp, reason);
        return walking ? TripType.Walk : TripType.Drive;
    }

    /** The ended trip's results are taken: nothing is pending any more. */
    public void finish() {
        tripPending = false;
        replaying = false;
    }

    /** The next trip is a replay of a stored one. */
    public void startReplay() {
        replaying = true;
    }

    public void setReplayMode(boolean replayMode) {
        this.replayMode = replayMode;
    }

    public boolean isReplayMode() {
        return replayMode || replaying;
    }

    public boolean isTripInProgress() {
        return tripInProgress;
    }

    public boolean isTripPending() {
        return tripPending;
    }

    public void setWalking(boolean walking) {
        this.walking = walking;
    }

    public boolean isWalking() {
        return walking;
    }

    /** Whether it wants samples: while a trip runs or detectors are set up. */
    public boolean isEnabled() {
        return tripInProgress || !activeDetectors.isEmpty();
    }

    public boolean isActive() {
        return tripInProgress;
    }

    /** Time of the newest sample the trip was fed (the trip start before any sample). */
    public long getLastSampleTimestamp() {
        return lastSampleTimestamp;
    }

    /** A trip is valid once it was fed a GPS fix. */
    public boolean isValidTrip() {
        return lastGps != null;
    }

    /** The trip's time from its start to its newest sample; 0 before the trip starts. */
    public long getNonIdleTimeMillis() {
        return tripStartTimestamp < 0 ? 0 : Math.max(0, lastSampleTimestamp - tripStartTimestamp);
    }

    /** The share of the trip the phone sat in a mount: -1, as mount detection is the library's. */
    public double getMountFraction() {
        return -1.0;
    }

    public void onGps(GPS gps) {
        if (gps == null) {
            return;
        }
        lastGps = gps;
        lastSampleTimestamp = Math.max(lastSampleTimestamp, gps.timestamp);
    }

    public void onHighFreqGps(HighFreqGps gps) {
        onGps(gps);
    }

    public void addHighFreqGps(HighFreqGps gps) {
        onHighFreqGps(gps);
    }

    public void onMotion(Motion motion) {
        if (motion != null) {
            lastSampleTimestamp = Math.max(lastSampleTimestamp, motion.timestamp);
        }
    }

    /** A raw accelerometer sample of the accident sensors: it goes to the library's sensor input. */
    public void addAccidentRawAccelerometer(AccidentRawAccelerometer sample) {
        onSensorSample(true, sample.timestamp, sample.accelerationX, sample.accelerationY,
                sample.accelerationZ);
        lastSampleTimestamp = Math.max(lastSampleTimestamp, sample.timestamp);
    }

    /** An attitude sample of the accident sensors. */
    public void addAccidentMotion(AccidentMotion motion) {
        lastSampleTimestamp = Math.max(lastSampleTimestamp, motion.timestamp);
    }

    /** A pressure sample of the accident sensors. */
    public void addBarometer(Barometer barometer) {
        lastSampleTimestamp = Math.max(lastSampleTimestamp, barometer.timestamp);
    }

    /** Stop sign positions of the current grid for the stop sign detector. */
    public void loadStopSignData(String data, int length) {
        stopSignData = data == null ? null : data.substring(0, Math.min(length, data.length()));
    }

    /** Drops the loaded stop sign data before the next grid's. */
    public void reset() {
        stopSignData = null;
    }

    public void shutdown() {
        tripInProgress = false;
        stopEventDetectors();
    }

    public void destroy() {
        shutdown();
        tripPending = false;
        lastGps = null;
        stopSignData = null;
    }
}
