package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;

import app.core2.Logger2;
import app.upload.ActivityPair;
import app.upload.DriveState2;

import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.detection.GeofenceBreachMetricGenerator;
import com.gallevo.sdk.detection.TripStartReason;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Receives the transitions of the geofence the SDK sets around the last stop: leaving it means the
 * phone moves, so the SDK goes to high-power detection with GeofenceBreach as the start reason.
 * Every breach is counted for the geofence metric.
 */
public class GeofenceReceiver extends SdkAwareReceiver {

  @Override
  public void onTripIntentWithState(Context context, Intent intent, boolean sdkState) {
    GeofencingEvent event = GeofencingEvent.fromIntent(intent);
    if (event == null || event.hasError()) {
      Logger2.warn("GeofenceReceiver", "onTripIntent", "Geofence event missing or with error");
      return;
    }
    if (event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_EXIT) {
      return;
    }
    GeofenceBreachMetricGenerator.sendGeofenceBreachEvent(context, event.getTriggeringLocation() != null);
    GallevoImpl2 sdk = GallevoImpl2.getInstance(context);
    if (sdk != null && sdkState) {
      sdk.handleNotification(4, DriveState2.HIGH_POWER_READY_FOR_DRIVE, null,
          new ActivityPair(TripStartReason.GeofenceBreach));
    }
  }

  @Override
  public void onTripIntent(Context context, Intent intent) {
    onTripIntentWithState(context, intent, isSdkInitialized(context));
  }
}
