package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;

import app.upload.TripDataStore;

import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.utilities.Clock;
import com.google.android.gms.location.ActivityRecognitionResult;

/**
 * Receives the activity-recognition updates the SDK requested (UserActivityManager): each result
 * becomes a RecognizedActivity that is stored and broadcast to the trip state machine.
 */
public class UserActivityReceiver extends SdkAwareReceiver {

  @Override
  public void onTripIntentWithState(Context context, Intent intent, boolean sdkState) {
    if (!ActivityRecognitionResult.hasResult(intent)) {
      return;
    }
    ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
    RecognizedActivity activity =
        new RecognizedActivity(Clock.now(), result.getTime(), result.getProbableActivities());
    GallevoImpl2 sdk = GallevoImpl2.getInstance(context);
    if (sdk == null) {
      return;
    }
    TripDataStore store = sdk.getCentralDataStore();
    if (store != null) {
      store.saveRecognizedActivityPoint(activity);
      store.broadcastDataPoint(activity, "com.gallevo.sdk.RecognizedActivity");
    }
  }

  @Override
  public void onTripIntent(Context context, Intent intent) {
    onTripIntentWithState(context, intent, isSdkInitialized(context));
  }
}
