/*
 * Finds sustained speeding in GPS data and emits an OverSpeeding event for each qualifying
 * stretch. Each onTimestamp call loads GPS points from startTime to the given end, converts them
 * to speed samples, and feeds consecutive pairs to processSamplePair. That method opens the shared
 * segment when a sample's speed passes the threshold, and closes it when speed drops or the gap
 * between samples exceeds 60 s. finishSegment turns a complete segment longer than 15 s into an
 * event. onMotion and onGps do nothing.
 */
package com.gallevo.sdk.detection;

import app.core2.SdkUtils;
import app.auth.sim.SdkUtil;
import app.core2.GpsSpeedAnalyzer;
import app.core2.SpeedSample;
import app.trip.records.SensorAvailability;
import app.upload.DataListener;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedingDetector extends DataListener {
  private SpeedingSegment segment;

  public static class SpeedingSegment {
    /**
     * -1 marks an unset time; finishSegment needs both times to be positive.
     */
    public long startTime = -1;
    public long endTime = -1;
    public SpeedSample startPoint;
    public SpeedSample endPoint;
    public ArrayList<Double> speeds = new ArrayList<>();
  }

  public SpeedingDetector(TripDataStore dStore, long startTimestamp, boolean active) {
    super(dStore, startTimestamp, active);
  }

  /**
   * A sample is valid only when both the accelerometer and GPS are available.
   */
  public static boolean isValidSample(SensorAvailability sensorAvailability) {
    return (sensorAvailability.isAccelerometerAvailable() && sensorAvailability.isGpsAvailable());
  }

  @Override
  public void onTimestamp(long endTime) {
    ArrayList<GPS> gpsSummaries = db.getGpsPoints(
        startTime, endTime, -1, 65);
    GpsSpeedAnalyzer gpsSpeedAnalyzer = new GpsSpeedAnalyzer(gpsSummaries);
    ArrayList<SpeedSample> speedSamples = (ArrayList<SpeedSample>) gpsSpeedAnalyzer.buildSpeedSamples();

    // nothing to do;
    if (speedSamples.isEmpty()) {
      return;
    }

    // Pairs run in order (1,0), (2,1) and so on, so a single sample forms no pair here.
    for (int i = 1; i < speedSamples.size(); i++) {
      processSamplePair(speedSamples.get(i), speedSamples.get(i - 1));
    }

    SpeedSample sample = speedSamples.get(speedSamples.size() - 1);
    // Pairs the last sample with itself, giving a time gap of 0, only when no segment is open,
    // since an open segment already holds the last sample's speed.
    if (segment == null) {
      // A lone speeding sample opens a segment here whose start and end times are equal, so it
      // lasts 0 ms and emits nothing.
      processSamplePair(sample, sample);
    }

    // Terminate the current segment.
    if (segment != null) {
      segment.endTime = sample.timestamp;
      segment.endPoint = sample;
    }

    finishSegment();
  }

  private void processSamplePair(SpeedSample thisSample, SpeedSample lastSample) {
    final long timeGap = thisSample.timestamp - lastSample.timestamp;
    // A gap over 60000 ms closes the segment at the earlier sample without checking the later
    // sample's speed, so that sample cannot open a segment in this pair.
    if (timeGap > 60000L) {
      // terminate the current segment now.
      if (segment != null) {
        segment.endTime = lastSample.timestamp;
        segment.endPoint = lastSample;
      }

      finishSegment();
      return;
    }

    // Strictly greater than the threshold; a speed equal to it counts as not speeding.
    boolean isSpeeding = thisSample.speed > 33.52083333333333;
    if (isSpeeding) {
      if (segment == null) {
        segment = new SpeedingSegment();
        // The start time comes from the previous sample while the start point is this one: samples
        // at 10000 ms and 12000 ms, the second speeding, give startTime 10000.
        segment.startTime = lastSample.timestamp;
        segment.endTime = -1;
        segment.startPoint = thisSample;
      }

      segment.speeds.add(thisSample.speed);
    } else {
      // Terminate current segment since we just came out of speeding.
      if (segment != null) {
        // The end time is the last speeding sample's time, but the end point is the first
        // non-speeding sample.
        segment.endTime = lastSample.timestamp;
        segment.endPoint = thisSample;
        finishSegment();
      }
    }
  }

  /**
   * If the current segment is complete, emits a speeding event for it when it lasted
   * long enough and then clears it.
   */
  private void finishSegment() {
    // An incomplete segment, such as one with no end time yet, is left in place rather than
    // cleared.
    if (segment != null  &&
        segment.startTime > 0 &&
        segment.endTime > 0 &&
        segment.startPoint != null &&
        segment.endPoint != null &&
        !segment.speeds.isEmpty()) {

      // The duration must exceed 15000 ms: 10000 to 25000 is exactly 15000 and emits nothing,
      // while 10000 to 25001 emits.
      if (segment != null && segment.endTime - segment.startTime > 15000L) {
        Double avgSpeed = SdkUtils.averageOf(segment.speeds);
        Double maxSpeed = Collections.max(segment.speeds);

        JSONObject data = new JSONObject();
        try {
          // Average and maximum are scaled by the same factor, and the limit field holds the fixed
          // value 75.0.
          data.put("user_speed_mph", avgSpeed * 2.237414543194531);
          data.put("max_user_speed_mph", maxSpeed * 2.237414543194531);
          data.put("speed_limit_mph", 75.0);
        } catch (JSONException ignored) {
        }

        // A JSONException above is ignored, so the event is still built with whatever fields were
        // put.
        Event event = new Event.Builder(EventType.OverSpeeding,
            "sdk_speeding_v1", segment.startTime, active)
            .setTimestampEnd(segment.endTime)
            .setStartLocation(segment.startPoint.latitude, segment.startPoint.longitude)
            .setEndLocation(segment.endPoint.latitude, segment.endPoint.longitude)
            .setData(data.toString())
            .build();

        onEvent(event);
      }

      // Reset the segment
      segment = null;
    }
  }

  @Override
  public void onMotion(Motion agg) { }

  @Override
  public void onGps(GPS gpsSummary) { }
}
