/*
 * A trip state that stays PARTIAL_TRIP for activity, GPS, motion, timer, next-state and
 * detection-mode input; only a string event moves it on, to MANUAL_DRIVE. Its process and onEnter
 * hooks do nothing, so entering or leaving it has no side effects.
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

public class PartialTripState extends TripStateMachine2 {

  public PartialTripState(TripStateMachine tripStateMachine) {
    super(DriveState2.PARTIAL_TRIP, tripStateMachine, 4);
  }

  @Override
  public DriveState2 onActivity(RecognizedActivity activity) {
    return stateHolder.state;
  }

  @Override
  public DriveState2 endOnMaxTripTime() {
    return stateHolder.state;
  }

  @Override
  public DriveState2 onGps(GPS gps) {
    return stateHolder.state;
  }

  @Override
  public DriveState2 onMotion(Motion motion) {
    return stateHolder.state;
  }

  @Override
  public DriveState2 onStringEvent(String event) {
    // Any string, whatever its content, starts a manual drive.
    return DriveState2.MANUAL_DRIVE;
  }

  @Override
  public DriveState2 nextState() {
    return stateHolder.state;
  }

  @Override
  public DriveState2 onDetectionMode(GallevoDriveDetectionMode mode) {
    return stateHolder.state;
  }

  @Override
  public void process(StateHolder sh, TripManager tripManager, Gate gate) {}

  @Override
  public void onEnter(StateHolder sh, TripManager tripManager) {}
}
