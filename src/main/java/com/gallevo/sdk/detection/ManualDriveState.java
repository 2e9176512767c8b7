/*
 * Trip state for a manually started drive, built with a tracking id and a trip manager. process
 * decides from the held state whether to start, resume or replace a drive, while motion, activity
 * and detection mode inputs leave the state unchanged. The first GPS fix after a fresh start
 * broadcasts one drive start. nextState records ManualStop as the end reason and moves to END.
 */
package com.gallevo.sdk.detection;

import app.core2.Logger2;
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
import com.gallevo.sdk.manager.SdkCallbackManager;
import com.gallevo.sdk.utilities.Clock;

public class ManualDriveState extends TripStateMachine2 {

  private String trackingId;
  private TripManager session;
  /**
   * Stays true until the drive start is broadcast; resuming an existing drive clears it, so no
   * broadcast happens for that drive.
   */
  private boolean pendingGpsUpdate = true;

  public ManualDriveState(String trackingId, TripStateMachine fixer, TripManager session) {
      super(DriveState2.MANUAL_DRIVE, fixer, 0);
    this.trackingId = trackingId;
    this.session = session;
  }

  @Override public void process(StateHolder stateHolder, TripManager session,
        Gate callerWakeup) {

    // The branch is chosen by the held state's ordinal, so reordering the DriveState2 constants
    // changes which branch runs. Ordinals 8 and 9 are reported as illegal, and any ordinal not
    // listed does nothing.
    switch (stateHolder.state.ordinal()) {
      case 0:
      case 3:
        session.startNewActiveDrive(trackingId,null,TripStartReason.Manual);
        break;
      case 1: {
        session.resumeActiveDrive();
        pendingGpsUpdate = false;
        break;
      }
      case 2: {
        String reason = "ManualStart";
        // The current trip is closed at Clock.now() first, and the manual drive starts after that.
        session.endMaybeInDriveTrip(Clock.now(), reason);
        session.startNewActiveDrive(trackingId,null,TripStartReason.Manual);
        break;
      }
      case 4:
      case 5:
      case 6: {
        // The end reason comes from the attributes set earlier. The caller is woken with -1 after
        // the save and before the new drive starts.
        String reason = (String) stateHolder.data.attributes.get("kTripEndReason");
        session.stopAndSaveActiveDrive(reason);
        callerWakeup.onEvent(-1);
        session.startNewActiveDrive(trackingId,null,TripStartReason.Manual);
        break;
      }
      case 8:
      case 9:
        reportIllegalTransition(stateHolder.state);
        break;
      default:
        break;
    }
  }

  @Override public DriveState2 onMotion(Motion data) {
    return stateHolder.state;
  }

  @Override public DriveState2 onActivity(RecognizedActivity activity) {
    return stateHolder.state;
  }

  @Override public DriveState2 onStringEvent(String trackingId) {
      // A second manual start request is only logged, and the state stays MANUAL_DRIVE.
      String message = "Manual trip with tracking Id " + trackingId +
          " already in progress";
      Logger2.log("ManualDriveState", "processStartOfManualDrive", message);
    return DriveState2.MANUAL_DRIVE;
  }

  @Override public DriveState2 onGps(GPS data) {
    if (pendingGpsUpdate) {
      ((SdkCallbackManager)SdkHolder.getSdk()).broadcastDriveStart(session.appContext,session.activeDrive.trip,data);
      pendingGpsUpdate =false;
    }
    return stateHolder.state;
  }

  @Override public DriveState2 onDetectionMode(GallevoDriveDetectionMode detectionMode) {
    return stateHolder.state;
  }

  @Override public DriveState2 nextState() {
    stateHolder.data
        .attributes
        .put("kTripEndReason", "ManualStop");
    return DriveState2.END;
  }
}
