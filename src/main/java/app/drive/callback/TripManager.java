package app.drive.callback;

import android.content.Context;

import app.core2.Logger2;
import app.drive.event.upload.SdkPreferences;
import app.drive.event.upload.TripEventBuffer;
import app.upload.DriveState2;
import app.upload.TripDataStore;
import app.upload.TripStateMachine;
import app.upload.TripTaggingManager;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.DisplacementTracker;
import com.gallevo.sdk.detection.TripEndReason;
import com.gallevo.sdk.detection.TripStartReason;
import com.gallevo.sdk.detection.VehicleType;
import com.gallevo.sdk.manager.ActiveTrip;
import com.gallevo.sdk.utilities.Clock;

import java.util.List;

/**
 * The drive orchestrator: owns the trip state machine (which calls back into it as its drive
 * detector), the active drive, the trip processor and the trip tagging. The states call it to
 * start, resume and end drives and to change the location and sensor requests; the SDK core
 * (GallevoImpl) creates it on the first notification and tears it down under its lock.
 */
public class TripManager {
    private static final String TAG = "TripManager";
    /** Displacement in metres under which a drive counts as not having moved (HighPowerReadyState's limit). */
    private static final double LOW_DISPLACEMENT_METERS = 500.0;
    /** Location request priorities: 100 high accuracy, 0 none. */
    private static final int PRIORITY_NONE = 0;

    public final Context context;
    public final Context appContext;
    public final TripDataStore dataStore;
    public final PermissionChangeHandler tripTracker;
    public final DriveScheduler scheduler;
    public GallevoDriveDetectionMode detectionMode;
    public TripStateMachine stateMachine;
    public PartialTripFixer partialTripHelper;
    public TripEventBuffer eventBuffer;
    /** An event of the trip processor that waits for the active drive. */
    public Event pendingEvent;
    public boolean stopped;
    public final com.gallevo.sdk.manager.TripManager tripProcessor;
    public final TripTaggingManager tripRecorder;
    public ActiveTrip activeDrive;
    /** Start of the drive being watched (maybe-in-drive or active). */
    public long startTimestamp;
    /** Set once a maybe-in-drive trip has started the trip processor; it is not started twice. */
    public boolean maybeTripStarted;
    public int locationPriority = PRIORITY_NONE;
    public boolean sensorMonitoring;
    private DisplacementTracker displacementTracker;
    /** Hands the active drive's latest snapshot to the SDK core (GallevoImpl2.getActiveDriveInfo). */
    public final DriveInfoHolder driveInfoHolder = new DriveInfoHolder();
    /** Feeds the SDK's GPS, motion, activity and detection mode broadcasts into this manager. */
    public com.gallevo.sdk.manager.DataPointReceiver receiverHost;
    /** Generation time of the last recognized activity taken; older ones are ignored. */
    public long lastActivityTimestamp;
    /** A drive running longer than this is beyond the limit for its GPS to be processed. */
    private static final long MAX_TRIP_DURATION_MILLIS = 12L * 60 * 60 * 1000;

    public TripManager(Context context, GallevoDriveDetectionMode mode, TripDataStore dataStore,
            PermissionChangeHandler tripTracker, DriveScheduler scheduler) {
        this.context = context;
        this.appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.detectionMode = mode;
        this.dataStore = dataStore;
        this.tripTracker = tripTracker;
        this.scheduler = scheduler;
        this.tripProcessor = com.gallevo.sdk.manager.TripManager.create(dataStore, scheduler, context);
        this.tripRecorder = new TripTaggingManager(context, dataStore);
        this.eventBuffer = new TripEventBuffer();
        this.partialTripHelper = new PartialTripFixer(context, dataStore,
                SdkPreferences.getInstance(context), scheduler, Clock.now());
        this.stateMachine = new TripStateMachine(mode, this, this, context);
        this.receiverHost = new com.gallevo.sdk.manager.DataPointReceiver(this);
        this.receiverHost.registerActions(app.upload.LocalBroadcaster.getInstance(context));
    }

    /** True while a drive runs longer than the maximum trip time. */
    public synchronized boolean isTripTooLong() {
        return activeDrive != null && Clock.now() - startTimestamp > MAX_TRIP_DURATION_MILLIS;
    }

    /** A motion sample goes to the trip processor and to the current state. */
    public synchronized void processMotion(com.gallevo.sdk.data.Motion motion) {
        if (stopped) {
            return;
        }
        tripProcessor.onMotion(motion);
        stateMachine.onMotion(motion);
    }

    /** The app changed the drive detection mode: the current state decides what follows. */
    public synchronized void setDriveDetectionMode(GallevoDriveDetectionMode mode) {
        detectionMode = mode;
        stateMachine.onDetectionMode(mode);
    }

    /** Restarts the trip processor for a new trip. */
    public void resetTripProcessor() {
        tripProcessor.reset();
    }

    public synchronized void setLocationPriority(int priority) {
        Logger2.debug(TAG, "setLocationPriority", "Location priority %d", priority);
        locationPriority = priority;
    }

    public synchronized void cancelLocationUpdates() {
        locationPriority = PRIORITY_NONE;
    }

    public synchronized void startSensorMonitoring() {
        sensorMonitoring = true;
    }

    public synchronized void stopSensorMonitoring() {
        sensorMonitoring = false;
    }

    /** The first points of a drive (or none): they seed the displacement of the drive. */
    public synchronized void addGpsData(List<GPS> points) {
        displacementTracker = new DisplacementTracker(Clock.now());
        if (points == null) {
            return;
        }
        for (GPS point : points) {
            onGps(point);
        }
    }

    public synchronized void onGps(GPS point) {
        if (displacementTracker == null) {
            displacementTracker = new DisplacementTracker(point.timestamp);
        }
        displacementTracker.addPoint(point);
        if (activeDrive != null) {
            activeDrive.addGps(point);
            driveInfoHolder.activeDrive = activeDrive.snapshot;
        }
        if (tripProcessor.isTripInProgress()) {
            tripProcessor.onGps(point);
        }
    }

    public synchronized void startNewActiveDrive(String trackingId, Long timestamp,
            TripStartReason reason) {
        long start = timestamp == null ? Clock.now() : timestamp;
        SdkPreferences preferences = SdkPreferences.getInstance(context);
        activeDrive = ActiveTrip.create(start, trackingId, preferences.getSessionId(), null,
                reason, appContext, VehicleType.Unknown);
        // GPS is saved again for the drive (HighPowerReadyState stops saving it while waiting).
        dataStore.setSaveGps(true);
        startTimestamp = start;
        if (!tripProcessor.isTripInProgress()) {
            tripProcessor.startTrip(start, reason, null, reason == TripStartReason.Manual, false,
                    false);
        }
        tripRecorder.startTagging();
        publishActiveDrive(activeDrive.snapshot);
        Logger2.debug(TAG, "startNewActiveDrive", "Active drive started at %d", start);
    }

    /** A drive already running (after a restart) goes on: its tagging and processor run again. */
    public synchronized void resumeActiveDrive() {
        if (activeDrive == null) {
            Logger2.debug(TAG, "resumeActiveDrive", "No active drive to resume");
            return;
        }
        tripRecorder.startTagging();
    }

    public synchronized void stopAndSaveActiveDrive(String endReason) {
        ActiveTrip drive = activeDrive;
        if (drive == null) {
            Logger2.debug(TAG, "stopAndSaveActiveDrive", "No active drive: %s", endReason);
            return;
        }
        long end = Clock.now();
        drive.end(endReason, isValidTrip(), dataStore, end);
        tripProcessor.endTrip(end, drive.lastGps, endReasonOf(endReason));
        tripProcessor.finish();
        tripRecorder.saveTagsForDrive(drive.trip.timestamp);
        tripRecorder.stopTagging();
        activeDrive = null;
        maybeTripStarted = false;
        displacementTracker = null;
        publishActiveDrive(null);
    }

    /** The core reports this drive (null: none) while the holder is set on it. */
    private void publishActiveDrive(app.drive.event.ActiveDriveInfo snapshot) {
        driveInfoHolder.activeDrive = snapshot;
        com.gallevo.sdk.detection.GallevoImpl2 core = com.gallevo.sdk.detection.GallevoImpl2.peekInstance();
        if (core != null) {
            core.setDriveInfoHolder(snapshot == null ? null : driveInfoHolder);
        }
    }

    /** Ends the trip that the processor ran for a maybe-in-drive detection. */
    public synchronized void endMaybeInDriveTrip(long timestamp, String reason) {
        if (!maybeTripStarted) {
            return;
        }
        tripProcessor.endTrip(timestamp, null, endReasonOf(reason));
        tripProcessor.finish();
        maybeTripStarted = false;
    }

    public synchronized void startManualDrive(String trackingId) {
        stateMachine.startManualDrive(trackingId);
    }

    /** Detection is on again: a stopped state machine restarts watching for a drive by GPS. */
    public synchronized void resumeDetection() {
        if (stopped) {
            return;
        }
        synchronized (stateMachine) {
            if (!stateMachine.started) {
                stateMachine.start(DriveState2.HIGH_POWER_READY_FOR_DRIVE, null,
                        new app.upload.ActivityPair(TripStartReason.Auto));
            }
        }
    }

    public synchronized boolean isValidTrip() {
        return activeDrive != null ? activeDrive.lastValidGps != null || activeDrive.isManualStart
                : displacementTracker != null && !displacementTracker.getLocations().isEmpty();
    }

    public synchronized boolean hasLowDisplacement() {
        return displacementTracker == null
                || displacementTracker.getDisplacement() < LOW_DISPLACEMENT_METERS;
    }

    public boolean isWalking() {
        return tripProcessor.isWalking();
    }

    public synchronized boolean isManualDrive() {
        return activeDrive != null && activeDrive.isManualStart;
    }

    private static TripEndReason endReasonOf(String reason) {
        for (TripEndReason value : TripEndReason.values()) {
            if (value.name().equals(reason)) {
                return value;
            }
        }
        return TripEndReason.AutoOff;
    }
}
