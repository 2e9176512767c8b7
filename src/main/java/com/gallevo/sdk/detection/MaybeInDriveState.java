/*
 * A trip-detection state that decides, from activity, GPS and motion samples, whether a possible
 * drive becomes a real one. Each on* handler returns the next DriveState2: IN_DRIVE after three
 * GPS samples at speed 4.0 or more, MANUAL_DRIVE on any string event, and END on timeout, walking,
 * or an invalid or low-displacement trip. Otherwise it keeps the current state, with endReason
 * recording why it ended. The first strong signal starts a provisional trip in the TripManager
 * once. When the machine moves on, onEnter broadcasts a DriveStateRecord of the outcome and
 * reports GPS use for detections that did not become drives.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.core2.Logger2;
import app.drive.callback.TripManager;
import app.upload.ActivityPair;
import app.upload.DetectionReason;
import app.upload.DriveState2;
import app.upload.DriveStateRecord;
import app.upload.Gate;
import app.upload.GpsUsageEvent;
import app.upload.LocalBroadcaster;
import app.upload.TripStateMachine;
import app.upload.TripStateMachine2;

import com.google.android.gms.location.DetectedActivity;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.utilities.Clock;

public class MaybeInDriveState extends TripStateMachine2 {

  /**
   * The reason put in the record; it stays TEARDOWN unless a handler sets another before the state
   * ends.
   */
  private DetectionReason endReason;
  private Context context;
  /**
   * GPS samples seen since the last process or onEnter call, which both reset it.
   */
  private int gpsCount;
  private ActivityPair sensorSnapshot;
  private long startTimestamp; // Time at which this state was created.
  /**
   * Set once startMaybeTrip has run, so the trip start and its timestamp attribute are written
   * only once per instance.
   */
  private boolean tripStarted;
  /**
   * Counts all GPS samples at 4.0 or more, not only consecutive ones.
   */
  private int fastSpeedCount;
  private int movingSampleCount;
  private TripManager tripManager;
  private boolean startLocationRecorded;

  public MaybeInDriveState(TripStateMachine tripStateMachine, Context context, ActivityPair sensorSnapshot, TripManager tripManager) {
    super(DriveState2.MAYBE_IN_DRIVE, tripStateMachine, 4);
    startTimestamp = Clock.now();
    tripStarted = false;
    startLocationRecorded = false;
    fastSpeedCount = 0;
    movingSampleCount = 0;
    endReason = DetectionReason.TEARDOWN;
    this.context = context;
    this.gpsCount = 0;
    this.sensorSnapshot = sensorSnapshot;
    this.tripManager = tripManager;
  }

  @Override
  public DriveState2 onActivity(RecognizedActivity activity) {
    // Each event type checks its own timestamp against the creation time, so the limit of 125000
    // holds whichever sensor reports first.
    if (activity.generatedAtTimestamp - startTimestamp > 125000L) {
      endReason = DetectionReason.TIMEOUT;
      return DriveState2.END;
    }
    // An in-vehicle confidence of 90 or more starts the provisional trip but does not by itself
    // leave this state.
    if (activity.getInVehicleConfidence() >= 90) {
      startMaybeTrip(activity.generatedAtTimestamp);
    }
    DetectedActivity maxProbableActivity =
        activity.getMostProbableActivity();

    // Type 2 is DetectedActivity.ON_FOOT; detection ends only when that confidence is above 50.
    if (2 == maxProbableActivity.getType()) {
      if (maxProbableActivity.getConfidence() > 50) {
        endReason = DetectionReason.WALKING_ACTIVITY;
        return DriveState2.END;
      }
    }
    return stateHolder.state;
  }

  @Override
  public DriveState2 endOnMaxTripTime() {
    return stateHolder.state;
  }

  @Override
  public DriveState2 onGps(GPS gps) {
    final long timestamp = gps.timestamp;
    if (timestamp - startTimestamp > 125000L) {
      endReason = DetectionReason.TIMEOUT;
      return DriveState2.END;
    }

    ++gpsCount;
    // Any GPS fix starts the provisional trip, whatever its speed.
    startMaybeTrip(timestamp);

    if (!startLocationRecorded) {
      stateHolder.data.attributes.put("kTripStartLocation", gps);
      startLocationRecorded = true;
    }

    // The checks below run in order and the first that fails decides endReason, so an invalid trip
    // is reported as NOT_VALID even when the user is also walking.
    boolean isValidTrip = transitionListener.tripManager.isValidTrip();
    if (!isValidTrip) {
      endReason = DetectionReason.NOT_VALID;
      return DriveState2.END;
    }

    if (transitionListener.tripManager.isWalking()) {
      endReason = DetectionReason.WALKING;
      return DriveState2.END;
    }

    if (transitionListener.tripManager.hasLowDisplacement()) {
      endReason = DetectionReason.LOW_DISPLACEMENT;
      return DriveState2.END;
    }

    if (gps.estimatedSpeed >= 4.0) {
      ++fastSpeedCount;
      if (fastSpeedCount >= 3) {
        endReason = DetectionReason.AUTO_DRIVE_STARTS;
        return DriveState2.IN_DRIVE;
      }
    }

    // A sample at 4.0 or more that did not yet reach three fast samples also counts as moving
    // here.
    if (gps.estimatedSpeed >= 1.0) {
      movingSampleCount++;
    }

    // Ends only when no sample has reached 1.0 and more than 25000 has passed since creation; two
    // fixes at speed 0.5 at times 10000 and 30000 end the state at the second.
    if (movingSampleCount < 1 && gps.timestamp - startTimestamp > 25000L) {
      endReason = DetectionReason.NO_SPEED_POINT_GR_MIN_SPEED_THRESHOLD;
      return DriveState2.END;
    }

    return stateHolder.state;
  }

  @Override
  public DriveState2 onMotion(Motion motion) {
    // Walking is acted on only once the provisional trip exists.
    if (tripStarted && transitionListener.tripManager.isWalking()) {
      endReason = DetectionReason.WALKING;
      return DriveState2.END;
    }

    if (motion.timestamp - startTimestamp > 125000L) {
      endReason = DetectionReason.TIMEOUT;
      return DriveState2.END;
    }

    return stateHolder.state;
  }

  @Override
  public DriveState2 onStringEvent(String event) {
    endReason = DetectionReason.MANUAL_DRIVE_STARTS;
    return DriveState2.MANUAL_DRIVE;
  }

  @Override
  public DriveState2 nextState() {
    return stateHolder.state;
  }

  @Override
  public void process(StateHolder sh, TripManager tripManager, Gate gate) {
    // Cases are ordinals of the given state.
    switch (sh.state.ordinal()) {
      case 0:
        // Priority 100 is the value of LocationRequest.PRIORITY_HIGH_ACCURACY.
        tripManager.setLocationPriority(100);
        tripManager.startSensorMonitoring();
        // The start reason is copied from the incoming holder so onEnter can report it later.
        int startReason = (Integer) sh.data.attributes.get("kTripStartReason");
        this.stateHolder.data.attributes.put("kTripStartReason", startReason);
        break;
      case 1:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        // Ordinals 1 and 3 to 9 are reported as illegal; ordinal 2 and any higher ordinal are
        // ignored.
        reportIllegalTransition(sh.state);
        break;
      default:
        break;
    }
    gpsCount = 0;
  }

  @Override
  public void onEnter(StateHolder sh, TripManager tripManager) {
    if (sh.state == DriveState2.MAYBE_IN_DRIVE) {
      return;
    }
    long duration = Clock.now() - startTimestamp;
    Integer startReason = (Integer) this.stateHolder.data.attributes.get("kTripStartReason");
    TripStartReason tripStartReason;
    // A missing or unknown start reason is reported as Auto.
    if (startReason == null || (tripStartReason = TripStartReason.fromValue(startReason)) == null) {
      tripStartReason = TripStartReason.Auto;
    }

    if (sh.state == DriveState2.TEARDOWN) {
      endReason = DetectionReason.TEARDOWN;
    }
    // -1 marks a probability that could not be read because one of the two snapshot activities is
    // missing.
    int currentProbability = -1;
    int lastProbability = -1;
    if (sensorSnapshot.activity != null && sensorSnapshot.lastActivity != null) {
      currentProbability = sensorSnapshot.activity.getInVehicleConfidence();
      lastProbability = sensorSnapshot.lastActivity.getInVehicleConfidence();
    }
    DriveStateRecord driveStateRecord = new DriveStateRecord(sh.state, duration, tripStartReason, gpsCount, endReason.name(), currentProbability, lastProbability);
    Intent intent = new Intent();
    intent.setAction("in_detection_event");
    intent.putExtra("in_detection_event", driveStateRecord);
    LocalBroadcaster.getInstance(context).send(intent);

    // Outcomes other than a drive or a teardown are counted as false detections for GPS usage.
    if (sh.state != DriveState2.IN_DRIVE && sh.state != DriveState2.TEARDOWN) {
      GpsUsageEvent.send(context, GpsUsageEvent.GpsUsageState.falseInDetection,
          duration, tripStartReason.name(), gpsCount);
    }
    gpsCount = 0;
  }

  @Override
  public DriveState2 onDetectionMode(GallevoDriveDetectionMode mode) {
    // Only the mode with ordinal 1 ends detection; any other mode keeps the current state.
    if (mode.ordinal() != 1) {
      return stateHolder.state;
    }
    endReason = DetectionReason.AUTO_DETECTION_OFF;
    return DriveState2.END;
  }

  private void startMaybeTrip(long timestamp) {
    if (!tripStarted) {
      stateHolder.data.attributes.put("kMaybeTripStartTimestamp", timestamp);
      TripManager manager = this.tripManager;
      // The manager flag stops a trip another state already began from being restarted; the local
      // flag is set either way, so this block runs once.
      if (!manager.maybeTripStarted) {
        manager.resetTripProcessor();
        manager.tripProcessor.startTrip(timestamp, TripStartReason.Auto, null, true, false, false);
        manager.maybeTripStarted = true;
        Logger2.log("TripManager", "startNewTripProcessorForMaybeInDriveState", "Started trip for Maybe in drive state");
      } else {
        Logger2.log("TripManager", "startNewTripProcessorForMaybeInDriveState", "Cannot restart a trip");
      }
      tripStarted = true;
    }
  }
}
