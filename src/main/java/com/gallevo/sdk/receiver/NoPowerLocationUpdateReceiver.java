package com.gallevo.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.core2.GpsSampleProcessor;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.setup.HandlerHolder;
import app.upload.ActivityPair;
import app.upload.DriveState2;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.detection.TripStartReason;
import com.google.android.gms.location.LocationResult;

/**
 * Receives the no-power location updates (locations other apps asked for, NoPowerLocationManager):
 * their speed is estimated, and a fix at driving speed starts a potential trip (high-power
 * detection with NoPowerLocationDisplacement as the start reason).
 */
public class NoPowerLocationUpdateReceiver extends BroadcastReceiver {
  /** m/s (about 15 mph): faster than this counts as driving. */
  public static final double DRIVING_SPEED = 6.7;

  private Context context;
  private final GpsSampleProcessor speedProcessor = new GpsSampleProcessor(new NoPowerSpeedCallback(this));

  @Override
  public void onReceive(Context context, Intent intent) {
    this.context = context.getApplicationContext();
    LocationResult result = LocationResult.extractResult(intent);
    if (result == null) {
      return;
    }
    for (Location location : result.getLocations()) {
      GPS gps = new GPS.Builder()
          .setTimestamp(location.getTime())
          .setLatitude(location.getLatitude())
          .setLongitude(location.getLongitude())
          .setAltitude(location.getAltitude())
          .setCourse((int) location.getBearing())
          .setHorizontalAccuracy(location.getAccuracy())
          .setRawSpeed(location.getSpeed())
          .build();
      speedProcessor.processGps(gps, false);
    }
  }

  /** A fix with its estimated speed: at driving speed a potential trip is started on the SDK thread. */
  public static void processGps(NoPowerLocationUpdateReceiver receiver, GPS gps) {
    if (gps.estimatedSpeed >= DRIVING_SPEED && receiver.context != null) {
      Logger2.debug("NoPowerLocationUpdateReceiver", "processGps", "Driving speed %f at %d",
          gps.estimatedSpeed, gps.timestamp);
      SdkUtils.postDelayedWithId(receiver.context, new NoPowerTripTask(receiver), 0L, HandlerHolder.handler);
    }
  }

  public static Context getContext(NoPowerLocationUpdateReceiver receiver) {
    return receiver.context;
  }

  /** Hands the SDK a potential trip found through no-power locations. */
  public static void startPotentialTrip(NoPowerLocationUpdateReceiver receiver) {
    GallevoImpl2 sdk = GallevoImpl2.getInstance(receiver.context);
    if (sdk == null) {
      return;
    }
    sdk.handleNotification(4, DriveState2.HIGH_POWER_READY_FOR_DRIVE, null,
        new ActivityPair(TripStartReason.NoPowerLocationDisplacement));
  }
}
