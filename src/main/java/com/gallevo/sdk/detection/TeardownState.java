/*
 * State of the trip state machine for DriveState2.TEARDOWN. It ignores every input and does all
 * its work in process, where it shuts down what the previous state left running, chosen by that
 * state's ordinal.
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

public class TeardownState extends TripStateMachine2 {

  public TeardownState(TripStateMachine driveStateMachine) {
    super(DriveState2.TEARDOWN, driveStateMachine, 4);
  }

  /**
   * Every input callback, this one included, returns the held state unchanged, so no activity,
   * GPS, motion, string event, mode change or time limit moves the machine out of teardown.
   */
  @Override
  public DriveState2 onActivity(RecognizedActivity activity) {
    return this.stateHolder.state;
  }

  @Override
  public DriveState2 endOnMaxTripTime() {
    return this.stateHolder.state;
  }

  @Override
  public DriveState2 onGps(GPS gps) {
    return this.stateHolder.state;
  }

  @Override
  public DriveState2 onMotion(Motion motion) {
    return this.stateHolder.state;
  }

  @Override
  public DriveState2 onStringEvent(String event) {
    return this.stateHolder.state;
  }

  @Override
  public DriveState2 nextState() {
    return this.stateHolder.state;
  }

  @Override
  public void process(StateHolder stateHolder, TripManager tripManager, Gate gate) {
    // Runs before the switch, so the gate is notified for every previous state, the illegal one
    // included.
    gate.onEvent(-1);

    // Cases follow the declaration order of DriveState2.
    switch (stateHolder.state.ordinal()) {
      // The case reached from ordinal 1 is reported as an illegal transition, and nothing is shut
      // down for it.
      case 1:
        reportIllegalTransition(stateHolder.state);
        break;
      case 2:
        tripManager.endMaybeInDriveTrip(Clock.now(), "Teardown");
        tripManager.stopSensorMonitoring();
        tripManager.cancelLocationUpdates();
        break;
      case 3:
        tripManager.cancelLocationUpdates();
        break;
      // Ordinals 4 to 7 share one path: the active drive is saved before sensors and location
      // updates stop, so it is stored before its inputs are cut off.
      case 4:
      case 5:
      case 6:
      case 7:
        tripManager.stopAndSaveActiveDrive("Teardown");
        tripManager.stopSensorMonitoring();
        tripManager.cancelLocationUpdates();
        break;
      default:
        break;
    }
  }

  @Override
  public DriveState2 onDetectionMode(GallevoDriveDetectionMode mode) {
    return this.stateHolder.state;
  }
}
