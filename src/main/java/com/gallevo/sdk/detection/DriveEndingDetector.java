/*
 * Implements the drive-ending state of the trip state machine. Activity, GPS, motion, mode and
 * string events each return the next state: IN_DRIVE to resume, END with a kTripEndReason
 * attribute, DRIVE_ENDING_BY_WALKING, MANUAL_DRIVE, or stateHolder.state to stay put. The creation
 * time, kept in seconds and never updated, is the reference for both the 150-second walking rule
 * and the 300-second timeout. GPS speeds accumulate for the detector's whole life and drive the
 * resume decision.
 */
package com.gallevo.sdk.detection;

import b.l.a.b.i.b_2;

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

public class DriveEndingDetector extends TripStateMachine2 {

  /**
   * Time this detector was created, in seconds.
   */
  private long lastActivityTime = -1;

  /**
   * Speeds measured over the last few GPS points.
   */
  private ArrayList<Double> speeds = new ArrayList<>(32);

  /**
   * Number of confident in-vehicle activity updates seen.
   */
  private int inVehicleCount = 0;

  /**
   * Last valid GPS location.
   */
  private GPS lastLocation;

  public DriveEndingDetector(TripStateMachine transitionListener) {
    super(DriveState2.DRIVE_ENDING, transitionListener, 0);
    // Kept in seconds, so each timestamp compared against it is divided by 1000 first.
    lastActivityTime = Clock.now() / 1000;
  }

  @Override
  public void process(StateHolder stateHolder, TripManager tripManager, Gate gate) {
    // Ordinals are positions in DriveState2; 0–3 and 6–9 are reported as illegal transitions,
    // while 4, 5 and anything above 9 pass with no action.
    switch (stateHolder.state.ordinal()) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 6:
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
  public DriveState2 onActivity(RecognizedActivity activity) {
    // Get activity time with seconds resolution.
    long activityTimeSeconds = activity.generatedAtTimestamp / 1000;

    b_2 subActivity = activity.getMostProbableActivity();
    if (((subActivity.D0() == 2) || (subActivity.D0() == 1)) &&
        subActivity.b_4 > 50) {

      // A confident activity of type 2 or 1 well after this state began ends the drive.
      if (activityTimeSeconds - lastActivityTime > 150) {
        // Reached only after more than 150 s since creation: created at 1000 s, an activity at
        // 1151 s ends the drive, one at 1150 s does not.
        stateHolder.data.attributes.put("kTripEndReason", "WalkingActivity");
        return DriveState2.END;
      }
    }

    if (activity.getInVehicleConfidence() >= 90) {
      // The counter is cleared only on reaching 3, so the confident updates need not be
      // consecutive.
      inVehicleCount++;
    }

    if (inVehicleCount >= 3) {
      inVehicleCount = 0;
      return DriveState2.IN_DRIVE;
    }

    // Neither ending nor resuming applies, so only the timeout can change the state.
    return checkDriveTimeout(activityTimeSeconds);
  }

  @Override
  public DriveState2 onGps(GPS gpsSummary) {
    final DriveState2 nextState = DriveState2.END;
    // These trip checks run before the accuracy filter, so even an inaccurate fix can end the trip
    // or hand over to the walking state.
    if (!transitionListener.tripManager.isValidTrip()) {
      stateHolder.data.attributes.put("kTripEndReason", "InvalidTrip");
      return nextState;
    } else if (transitionListener.tripManager.hasLowDisplacement()) {
      // If the trip's displacement is not large enough to be a valid trip, ignore the trip
      stateHolder.data.attributes.put("kTripEndReason", "LowDisplacement");
      return nextState;
    } else if (transitionListener.tripManager.isWalking()) {
      return DriveState2.DRIVE_ENDING_BY_WALKING;
    }

    // Fixes with accuracy above 65 are neither stored nor counted; they only advance the timeout
    // check.
    if (gpsSummary.horizontalAccuracy > 65) {
      return checkDriveTimeout(gpsSummary.timestamp / 1000);
    }

    this.lastLocation = gpsSummary;
    speeds.add(gpsSummary.estimatedSpeed);

    // The count covers every accurate fix recorded since creation, since the list is never
    // trimmed.
    int numSpeedNearVehicleSpeed = 0;
    for(Double speed : speeds) {
      if(speed >= 2.2351999282836914) {
        numSpeedNearVehicleSpeed++;
      }
    }

    // Five qualifying speeds in total, not necessarily consecutive, resume the drive.
    if(numSpeedNearVehicleSpeed >= 5) {
      return DriveState2.IN_DRIVE;
    }

    return checkDriveTimeout(lastLocation.timestamp / 1000);
  }

  @Override
  public DriveState2 onMotion(Motion motionAggregate) {
    if (transitionListener.tripManager.isWalking()) {
      return DriveState2.DRIVE_ENDING_BY_WALKING;
    }

    return checkDriveTimeout(motionAggregate.timestamp / 1000);
  }

  @Override
  public DriveState2 onDetectionMode(GallevoDriveDetectionMode driveDetectionMode) {
    // Only the detection mode with ordinal 1 ends the trip as AutoOff; any other mode keeps the
    // current state.
    if (driveDetectionMode.ordinal() != 1) {
      return stateHolder.state;
    }

    stateHolder.data.attributes.put("kTripEndReason", "AutoOff");
    return DriveState2.END;
  }

  @Override
  public DriveState2 onStringEvent(String name) {
    // Any string event, whatever its name, switches to a manual drive.
    stateHolder.data.attributes.put("kTripEndReason", "ManualStart");
    return DriveState2.MANUAL_DRIVE;
  }

  @Override
  public DriveState2 nextState() {
    return stateHolder.state;
  }

  private DriveState2 checkDriveTimeout(long timestampSeconds) {
    // Check for timeout while driving or in drive detection.
    if (timestampSeconds - lastActivityTime > 300) {
      stateHolder.data.attributes.put("kTripEndReason", "DriveTimeout");
      return DriveState2.END;
    }

    return stateHolder.state;
  }
}
