/*
 * Implements the walking-based drive-ending state. An invalid or low-displacement trip ends at
 * once with a kTripEndReason. Three confident in-vehicle activities, or three GPS speeds at or
 * above the threshold, resume the drive. Otherwise activity, motion and GPS events check a timeout
 * measured in milliseconds from this detector's creation: 60 s normally, 300 s for a manual drive.
 * Mode and string events end the trip or switch it to manual as in the drive-ending state.
 */
package com.gallevo.sdk.detection;

import app.drive.callback.TripManager;
import app.upload.DriveState2;
import app.upload.Gate;
import app.upload.TripStateMachine;
import app.upload.TripStateMachine2;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;

public class WalkingDriveEndDetector extends TripStateMachine2 {

  /**
   * Speeds measured over the last few GPS points.
   */
  private ArrayList<Double> speeds = new ArrayList<>(32);

  /**
   * Last valid GPS location.
   */
  private GPS lastLocation;

  /**
   * Number of confident in-vehicle activity updates seen.
   */
  private int inVehicleCount = 0;

  /**
   * Time this detector was created, in milliseconds.
   */
  private long lastActivityTime = -1;

  public WalkingDriveEndDetector(TripStateMachine transitionListener) {
    super(DriveState2.DRIVE_ENDING_BY_WALKING, transitionListener, 4);
    // Kept in milliseconds, unlike DriveEndingDetector, so event timestamps are compared without
    // dividing.
    lastActivityTime = Clock.now();
  }

  @Override
  public void process(StateHolder stateHolder, TripManager tripManager, Gate gate) {
    // States at ordinals 0–3 and 7–9 are reported as illegal; 4 and 5 pass 60 to gate.onEvent;
    // others need no action.
    switch (stateHolder.state.ordinal()) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 7:
      case 8:
      case 9:
        reportIllegalTransition(stateHolder.state);
        break;
      case 4:
      case 5:
        gate.onEvent(60);
        break;
      default:
        break;
    }
  }

  @Override
  public DriveState2 onActivity(RecognizedActivity activity) {
    if (activity.getInVehicleConfidence() >= 90) {
      // Cleared only on reaching 3, so the confident updates need not be consecutive.
      inVehicleCount++;
    }

    if (inVehicleCount >= 3) {
      inVehicleCount = 0;
      return DriveState2.IN_DRIVE;
    }

    // The timeout is measured against the activity's generation time.
    return checkWalkingTimeout(activity.generatedAtTimestamp);
  }

  @Override
  public DriveState2 onMotion(Motion motionAggregate) {
    return checkWalkingTimeout(motionAggregate.timestamp);
  }

  @Override
  public DriveState2 nextState() {
    return stateHolder.state;
  }

  @Override
  public DriveState2 onGps(GPS gpsSummary) {
    final DriveState2 nextState = DriveState2.END;
    // Unlike DriveEndingDetector, there is no walking check or accuracy filter, so every fix is
    // recorded and counted.
    if (!transitionListener.tripManager.isValidTrip()) {
      stateHolder.data.attributes.put("kTripEndReason", "InvalidTrip");
      return nextState;
    } else if (transitionListener.tripManager.hasLowDisplacement()) {
      stateHolder.data.attributes.put("kTripEndReason", "LowDisplacement");
      return nextState;
    }

    this.lastLocation = gpsSummary;
    speeds.add(gpsSummary.estimatedSpeed);

    int numSpeedNearVehicleSpeed = 0;
    for(Double speed : speeds) {
      if(speed >= 2.2351999282836914) {
        numSpeedNearVehicleSpeed++;
      }
    }

    // Three qualifying speeds since creation, fewer than the five DriveEndingDetector needs,
    // resume the drive.
    if(numSpeedNearVehicleSpeed >= 3) {
      return DriveState2.IN_DRIVE;
    }

    return checkWalkingTimeout(lastLocation.timestamp);
  }

  @Override
  public DriveState2 onDetectionMode(GallevoDriveDetectionMode driveDetectionMode) {
    if (driveDetectionMode.ordinal() != 1) {
      return stateHolder.state;
    }

    stateHolder.data.attributes.put("kTripEndReason", "AutoOff");
    return DriveState2.END;
  }

  @Override
  public DriveState2 onStringEvent(String name) {
    stateHolder.data.attributes.put("kTripEndReason", "ManualStart");
    return DriveState2.MANUAL_DRIVE;
  }

  private DriveState2 checkWalkingTimeout(long timestamp) {
    // Check for timeout while walking.
    long timeoutPeriod = transitionListener.tripManager.isManualDrive() ? 300 : 60L;

    // The comparison uses >=: created at 1000000 ms on a non-manual trip, an event at 1060000 ms
    // ends the trip with WalkingDetector as the reason.
    if (timestamp - lastActivityTime >= timeoutPeriod * 1000L) {
      stateHolder.data.attributes.put("kTripEndReason", "WalkingDetector");
      return DriveState2.END;
    }

    return stateHolder.state;
  }
}
