/*
 * Takes smoothed speed samples from GpsSampleProcessor and copies each sample's raw GPS fields
 * into a new GPS record. The record also gets the sample's estimated speed and smoothed position.
 * It is logged and then handed to the owning NoPowerLocationUpdateReceiver through its static
 * processGps.
 */
package com.gallevo.sdk.receiver;

import app.core2.GpsSampleProcessor;
import app.core2.Logger2;
import app.core2.SpeedSample;

import com.gallevo.sdk.data.GPS;

import java.util.Locale;

public class NoPowerSpeedCallback implements GpsSampleProcessor.SampleListener {
  public final NoPowerLocationUpdateReceiver noPowerLocationUpdateReceiver;

  public NoPowerSpeedCallback(NoPowerLocationUpdateReceiver receiver) {
    this.noPowerLocationUpdateReceiver = receiver;
  }

  @Override
  public void onSample(SpeedSample sample, boolean failedToComputeLocation) {
    GPS sampleGps = sample.gps;
    // Timestamp, altitude, course, accuracy and raw speed come from sample.gps, while estimated
    // speed and the smoothed coordinates come from the sample itself.
    GPS loggedGps = new GPS.Builder()
        .setTimestamp(sampleGps.timestamp)
        .setAltitude(sampleGps.altitude)
        .setLatitude(sampleGps.latitude)
        .setLongitude(sampleGps.longitude)
        .setCourse(sampleGps.course)
        .setHorizontalAccuracy(sampleGps.horizontalAccuracy)
        .setRawSpeed(sampleGps.rawSpeed)
        .setEstimatedSpeed(sample.speed)
        .setSmoothedLatitude(sample.latitude)
        .setSmoothedLongitude(sample.longitude)
        .build();
    // Locale.US keeps a dot as the decimal separator in the log whatever the device locale is.
    Logger2.verbose("NoPowerLocationUpdateReceiver$2", "processEstimatedSpeed",
        String.format(Locale.US, "ts=%d, lat=%f, lon=%f, rSpeed=%f, smLat=%f, smLon=%f, " +
                "estSpeed=%f", loggedGps.timestamp, loggedGps.latitude, loggedGps.longitude,
            loggedGps.rawSpeed, loggedGps.smoothedLatitude, loggedGps.smoothedLongitude,
            loggedGps.estimatedSpeed));

    NoPowerLocationUpdateReceiver.processGps(noPowerLocationUpdateReceiver, loggedGps);
  }
}
