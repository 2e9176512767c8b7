package com.gallevo.sdk.detection;

import android.content.Context;
import android.provider.Settings;

import app.core2.SdkUtils;
import app.drive.event.DriveConfig;
import app.drive.event.upload.SdkPreferences;
import app.upload.EnabledEventDetector;
import app.upload.SdkConfig;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns screen taps outside the host app while the car moves into PhoneTap events (detector
 * "sdk_phone_tap_v1"): taps less than MAX_TAP_GAP_MILLIS apart form one event, from the first tap
 * to the last, with the number of taps in its data. The buffer hands it GPS and taps in time order.
 */
public class PhoneTapDetector extends SensorDataBuffer {
  public static final String DETECTOR_ID = "sdk_phone_tap_v1";
  public static final long MAX_TAP_GAP_MILLIS = 10000L;
  /** Taps count only while the last fix is at least this fast (m/s, about 10 mph) ... */
  public static final double MIN_SPEED = 4.47;
  /** ... and at most this old. */
  public static final long MAX_GPS_AGE_MILLIS = 10000L;

  private GPS lastGps;
  private GPS firstTapGps;
  private long firstTap = -1;
  private long lastTap = -1;
  private int taps;

  public PhoneTapDetector(TripDataStore db, long startTime, boolean active) {
    super(db, startTime, active);
  }

  /** Taps are seen through an overlay, so the app needs the draw-over-other-apps permission. */
  public static boolean isSupported(Context context) {
    return Settings.canDrawOverlays(context);
  }

  /** Whether the app shows the overlay that sees taps: taps need the overlay permission. */
  public static boolean hasSystemAlertPermission(Context context) {
    return Settings.canDrawOverlays(context);
  }

  /** Whether the SDK config runs a phone-tap detector, so the tap overlay is wanted. */
  public static boolean shouldAddPhoneTouchFeature(Context context, DriveConfig config) {
    if (config == null) {
      return false;
    }
    SdkConfig sdkConfig = SdkPreferences.getInstance(context).getSdkConfig();
    for (EnabledEventDetector detector : SdkUtils.getEventDetectors(context, sdkConfig)) {
      if (detector.eventType == EventType.PhoneTap) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void processGps(GPS gps) {
    lastGps = gps;
  }

  @Override
  public void processTap(PhoneScreenTap tap) {
    if (tap == null || tap.inApp || tap.timestamp < startTime) {
      return;
    }
    boolean moving = lastGps != null && tap.timestamp - lastGps.timestamp <= MAX_GPS_AGE_MILLIS
        && Math.max(lastGps.estimatedSpeed, lastGps.rawSpeed) >= MIN_SPEED;
    if (!moving) {
      return;
    }
    if (firstTap >= 0 && tap.timestamp - lastTap > MAX_TAP_GAP_MILLIS) {
      finishSession();
    }
    if (firstTap < 0) {
      firstTap = tap.timestamp;
      firstTapGps = lastGps;
      taps = 0;
    }
    lastTap = tap.timestamp;
    taps++;
  }

  private void finishSession() {
    if (firstTap < 0) {
      return;
    }
    JSONObject data = new JSONObject();
    try {
      data.put("num_taps", taps);
    } catch (JSONException ignored) {
    }
    Event.Builder builder = new Event.Builder(EventType.PhoneTap, DETECTOR_ID, firstTap, active)
        .setTimestampEnd(lastTap)
        .setData(data.toString());
    if (firstTapGps != null) {
      builder.setStartLocation(firstTapGps.latitude, firstTapGps.longitude);
    }
    if (lastGps != null) {
      builder.setEndLocation(lastGps.latitude, lastGps.longitude);
    }
    firstTap = -1;
    lastTap = -1;
    firstTapGps = null;
    taps = 0;
    onEvent(builder.build());
  }

  @Override
  public void processMotion(Motion motion) {
  }

  /** At ts, a tap session that ended more than the gap ago is reported. */
  @Override
  public void processTime(long ts) {
    if (firstTap >= 0 && ts - lastTap > MAX_TAP_GAP_MILLIS) {
      finishSession();
    }
  }
}
