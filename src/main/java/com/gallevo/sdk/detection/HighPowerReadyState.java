/*
 * Handles the high-power ready-for-drive state, in which a trip starts once GPS shows enough
 * movement. When process runs with state ordinal 0 it stops GPS saving, creates a
 * DisplacementTracker and raises the location priority. onGps feeds each point to that tracker, so
 * process must run first. A displacement above 500 moves to IN_DRIVE, string events move to
 * MANUAL_DRIVE, detection mode ordinal 1 moves to END, and the other inputs keep the current
 * state.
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

import app.helpers.Helpers;

public class HighPowerReadyState extends TripStateMachine2 {

  private DisplacementTracker tracker;

  private boolean tripStarted = false;

  public HighPowerReadyState(TripStateMachine stateHolder) {
    super(DriveState2.HIGH_POWER_READY_FOR_DRIVE, stateHolder, 4);
  }

  @Override public DriveState2 onGps(GPS point) {
    tracker.addPoint(point);
    // The limit is exclusive: a displacement of exactly 500.0 keeps the current state.
    if (tracker.getDisplacement() > 500.0) {
      long tripStartTime = tracker.getStartTimestamp();
      // The trip start attributes are recorded only once
      if (!tripStarted) {
        tripStarted = true;
        stateHolder.data.attributes.put("kMaybeTripStartTimestamp", tripStartTime);
        stateHolder.data.attributes.put("kTripStartReason", TripStartReason.NoActivityDisplacement.value);
      }
      return DriveState2.IN_DRIVE;
    }
    return stateHolder.state;
  }

  @Override public DriveState2 onMotion(Motion motion) {
    return stateHolder.state;
  }

  @Override public DriveState2 onActivity(RecognizedActivity data) {
    return stateHolder.state;
  }

  @Override public DriveState2 onStringEvent(String stringEvent) {
    return DriveState2.MANUAL_DRIVE;
  }

  @Override public DriveState2 onDetectionMode(GallevoDriveDetectionMode detectionMode) {
    // Only ordinal 1 ends the state; every other mode keeps it.
    if (detectionMode.ordinal() != 1) {
      return stateHolder.state;
    }
    return DriveState2.END;
  }

  @Override public DriveState2 endOnMaxTripTime() {
    return stateHolder.state;
  }

  /**
   * Calling nextState here is reported as illegal and leaves the state unchanged.
   */
  @Override public DriveState2 nextState() {
    reportIllegalState(Helpers.newBuilder("Manual Drive end cannot be called in state: ")
        .append(stateHolder.state.name()).toString());
    return stateHolder.state;
  }

  @Override public void onEnter(StateHolder stateHolder, TripManager tripListener) {
    // Ordinal 4 hands the tracker's collected locations to the trip listener; ordinals 7 to 9 pass
    // null.
    switch (stateHolder.state.ordinal()) {
      case 4:
        tripListener.addGpsData(tracker.getLocations());
        break;
      case 7:
      case 8:
      case 9:
        tripListener.addGpsData(null);
        break;
      default:
        break;
    }
  }

  @Override public void process(StateHolder stateHolder, TripManager tripListener, Gate gate) {
    switch (stateHolder.state.ordinal()) {
      case 0:
        // Locks on tripListener, the same monitor TripEndState holds while editing the listener's
        // data.
        synchronized (tripListener) {
          tripListener.dataStore.setSaveGps(false);
        }
        tracker = new DisplacementTracker(Clock.now());
        tripListener.setLocationPriority(100);
        break;
      case 1:
      case 2:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        reportIllegalState("Illegal state transition");
        break;
      default:
        break;
    }
  }
}
