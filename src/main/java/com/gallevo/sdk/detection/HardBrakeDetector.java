package com.gallevo.sdk.detection;

import app.trip.records.SensorAvailability;
import app.upload.DataListener;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds hard brakes in a trip's GPS stream: a speed drop between two fixes at most
 * MAX_GAP_MILLIS apart whose deceleration exceeds DECELERATION_THRESHOLD becomes a HardBrake event
 * (detector "sdk_hard_brake_v1"); consecutive braking fixes extend one event.
 */
public class HardBrakeDetector extends DataListener {
  public static final String DETECTOR_ID = "sdk_hard_brake_v1";
  /** m/s^2, about 0.31 g. */
  public static final double DECELERATION_THRESHOLD = 3.0;
  public static final long MAX_GAP_MILLIS = 3000L;
  /** Fixes less accurate than this (m) are skipped. */
  public static final double MAX_ACCURACY = 65.0;

  private GPS lastGps;
  private GPS brakeStart;
  private GPS brakeEnd;
  private double maxDeceleration;

  public HardBrakeDetector(TripDataStore db, long startTime, boolean active) {
    super(db, startTime, active);
  }

  /** Hard brakes need GPS speed and the accelerometer. */
  public static boolean isSupported(SensorAvailability sensorAvailability) {
    return sensorAvailability.isAccelerometerAvailable() && sensorAvailability.isGpsAvailable();
  }

  private static double speedOf(GPS gps) {
    return gps.estimatedSpeed > 0 ? gps.estimatedSpeed : gps.rawSpeed;
  }

  @Override
  public void onGps(GPS gps) {
    if (gps.timestamp < startTime || gps.horizontalAccuracy > MAX_ACCURACY) {
      return;
    }
    GPS previous = lastGps;
    lastGps = gps;
    if (previous == null) {
      return;
    }
    long gap = gps.timestamp - previous.timestamp;
    if (gap <= 0 || gap > MAX_GAP_MILLIS) {
      finishBrake();
      return;
    }
    double deceleration = (speedOf(previous) - speedOf(gps)) * 1000.0 / gap;
    if (deceleration > DECELERATION_THRESHOLD) {
      if (brakeStart == null) {
        brakeStart = previous;
        maxDeceleration = 0;
      }
      brakeEnd = gps;
      maxDeceleration = Math.max(maxDeceleration, deceleration);
    } else {
      finishBrake();
    }
  }

  private void finishBrake() {
    if (brakeStart == null || brakeEnd == null) {
      brakeStart = null;
      brakeEnd = null;
      return;
    }
    JSONObject data = new JSONObject();
    try {
      data.put("max_deceleration_mps2", maxDeceleration);
      data.put("start_speed_mps", speedOf(brakeStart));
      data.put("end_speed_mps", speedOf(brakeEnd));
    } catch (JSONException ignored) {
    }
    Event event = new Event.Builder(EventType.HardBrake, DETECTOR_ID, brakeStart.timestamp, active)
        .setTimestampEnd(brakeEnd.timestamp)
        .setStartLocation(brakeStart.latitude, brakeStart.longitude)
        .setEndLocation(brakeEnd.latitude, brakeEnd.longitude)
        .setData(data.toString())
        .build();
    brakeStart = null;
    brakeEnd = null;
    onEvent(event);
  }

  @Override
  public void onMotion(Motion motion) {
  }

  /** The trip ends (or is checked) at ts: a brake still open is reported. */
  @Override
  public void onTimestamp(long ts) {
    finishBrake();
  }
}
