/*
 * Decides, while a drive is in progress, what the next trip state is for each incoming GPS,
 * motion, activity, detection-mode or string event. GPS and motion events end the drive on an
 * invalid trip or low displacement and switch to walking-end when walking is seen; motion also
 * ends it when more than 300 seconds have passed since lastEventTime, which only onGps advances.
 * process acts on the ordinal held in stateHolder: it resumes or starts the active drive, ends a
 * maybe-trip, announces the drive start and calls gate.onEvent(300).
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import app.drive.callback.TripManager;
import app.setup.SdkHolder;
import app.upload.DriveState2;
import app.upload.Gate;
import app.upload.TripStateMachine;
import app.upload.TripStateMachine2;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.manager.SdkCallbackManager;
import com.gallevo.sdk.utilities.Clock;

public class InDriveState extends TripStateMachine2 {

  /**
   * Set at construction, so motion arriving before any GPS is timed from when this object was
   * created.
   */
  private long lastEventTime = Clock.now();

  public InDriveState(TripStateMachine triggers, Gate gate) {
    super(DriveState2.IN_DRIVE, triggers, 0);
  }

  @Override
  public DriveState2 onGps(GPS point) {
    // Validate the trip
    if (!transitionListener.tripManager.isValidTrip()) {
      stateHolder.data.attributes.put("kTripEndReason", "InvalidTrip");
      return DriveState2.END;
    }

    // Check for low displacement
    if (transitionListener.tripManager.hasLowDisplacement()) {
      stateHolder.data.attributes.put("kTripEndReason", "LowDisplacement");
      return DriveState2.END;
    }

    // Check for walking
    if (transitionListener.tripManager.isWalking()) {
      return DriveState2.DRIVE_ENDING_BY_WALKING;
    }

    // Only a GPS point that passes every check pushes the motion timeout forward.
    lastEventTime = point.timestamp;
    return stateHolder.state;
  }

  @Override
  public DriveState2 onMotion(Motion point) {
    // Validate the trip
    if (!transitionListener.tripManager.isValidTrip()) {
      stateHolder.data.attributes.put("kTripEndReason", "InvalidTrip");
      return DriveState2.END;
    }

    // Check for low displacement
    if (transitionListener.tripManager.hasLowDisplacement()) {
      stateHolder.data.attributes.put("kTripEndReason", "LowDisplacement");
      return DriveState2.END;
    }

    // Check for walking
    if (transitionListener.tripManager.isWalking()) {
      return DriveState2.DRIVE_ENDING_BY_WALKING;
    }

    /*
     * Check for drive timeout: more than 300 seconds since the last GPS point.
     */
    long eventTimeDiffSeconds = point.timestamp / 1000 - lastEventTime / 1000;
    if (eventTimeDiffSeconds > 300) {
      stateHolder.data.attributes.put("kTripEndReason", "DriveTimeout");
      return DriveState2.END;
    }

    return stateHolder.state;
  }

  @Override
  public DriveState2 onStringEvent(String point) {
    // Any string event, whatever its content, moves to MANUAL_DRIVE.
    stateHolder.data.attributes.put("kTripEndReason", "ManualStart");
    return DriveState2.MANUAL_DRIVE;
  }

  @Override
  public DriveState2 nextState() {
    return stateHolder.state;
  }

  @Override
  public void process(StateHolder stateHolder, TripManager tripManager, Gate gate) {
    // Ordinal 1 resumes the active drive; 2 and 3 start a new one; 5 and 6 only call the gate; 0,
    // 7, 8 and 9 are reported as illegal; any other ordinal, such as 4, does nothing.
    switch (stateHolder.state.ordinal()) {
      case 1:
        gate.onEvent(300);
        tripManager.resumeActiveDrive();
        break;

      case 2:
      case 3:
        Long tripStartTs = (Long) stateHolder.data.attributes.get("kMaybeTripStartTimestamp");
        // Without a stored start time the drive is dated from now.
        if (tripStartTs == null) {
          tripStartTs = Clock.now();
        }

        Integer tripStartReasonValue = (Integer) stateHolder.data.attributes.get("kTripStartReason");
        TripStartReason tripStartReason = tripStartReasonValue == null ? null : TripStartReason.fromValue(tripStartReasonValue);

        // A missing value, or a null from fromValue, falls back to Auto.
        if (tripStartReason == null) {
          tripStartReason = TripStartReason.Auto;
        }

        // The pending maybe-trip is closed with reason "InvalidTrip" before the new active drive
        // is started from it.
        if (stateHolder.state == DriveState2.MAYBE_IN_DRIVE) {
          tripManager.endMaybeInDriveTrip(Clock.now(), "InvalidTrip");
        }

        tripManager.startNewActiveDrive(null, tripStartTs, tripStartReason);
        gate.onEvent(300);

        // Read after startNewActiveDrive so activeDrive.trip is the new trip; startPoint is null
        // if no start location was stored.
        GPS startPoint = (GPS) stateHolder.data.attributes.get("kTripStartLocation");
        Context context = tripManager.appContext;
        Trip trip = tripManager.activeDrive.trip;
        ((SdkCallbackManager) SdkHolder.getSdk()).broadcastDriveStart(context, trip, startPoint);
        break;

      case 5:
      case 6:
        gate.onEvent(300);
        break;

      case 0:
      case 7:
      case 8:
      case 9:
        reportIllegalTransition(stateHolder.state);
        break;

      default:
        break;
    }
  }

  @Override
  public DriveState2 onDetectionMode(GallevoDriveDetectionMode point) {
    // Every mode other than ordinal 1 keeps the drive going.
    if (point.ordinal() != 1) {
      return stateHolder.state;
    }
    stateHolder.data.attributes.put("kTripEndReason", "AutoOff");
    return DriveState2.END;
  }

  @Override
  public DriveState2 onActivity(RecognizedActivity point) {
    // With in-vehicle confidence of 25 or less the drive always starts ending; above 25 it ends
    // only if the most probable type is not 0, 3, 4 or 5. For example, confidence 60 with type 0
    // keeps driving, and with type 1 it returns DRIVE_ENDING.
    boolean shouldEndDrive = true;
    if (point.getInVehicleConfidence() > 25) {
      int id = point.getMostProbableActivity().getType();
      shouldEndDrive = (
          id != 0 &&
          id != 3 &&
          id != 4 &&
          id != 5);
    }
    if (shouldEndDrive) {
      return DriveState2.DRIVE_ENDING;
    }
    return stateHolder.state;
  }

}
