package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.core2.Logger2;
import app.upload.LocalReceiver;
import app.upload.TripStateMachine;

/**
 * Local receivers that the trip state machine registers for itself.
 */
public final class StateMachineReceivers {

  private StateMachineReceivers() {
  }

  /**
   * On "com.gallevo.sdk.HIGH_ACCURACY_UNAVAILABLE" the drive detector's high-accuracy location
   * request (priority 100) falls back to balanced power accuracy (102), which the device can serve.
   */
  public static final class HighAccuracyUnavailableReceiver extends LocalReceiver {
    private static final int PRIORITY_HIGH_ACCURACY = 100;
    private static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public final TripStateMachine stateMachine;

    public HighAccuracyUnavailableReceiver(TripStateMachine stateMachine) {
      this.stateMachine = stateMachine;
    }

    @Override
    public void onIntent(Context context, Intent intent) {
      Logger2.log("TripStateMachine", "onHighAccuracyUnavailable", "High accuracy location is unavailable");
      synchronized (stateMachine) {
        if (stateMachine.locationSource != null
            && stateMachine.locationSource.locationPriority == PRIORITY_HIGH_ACCURACY) {
          stateMachine.locationSource.setLocationPriority(PRIORITY_BALANCED_POWER_ACCURACY);
        }
      }
    }
  }
}
