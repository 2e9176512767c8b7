/*
 * Builds a metric of recognized-activity points over the last day, published under the single tag
 * recognized_activity_usage. Each toJson call queries the trip data store for every
 * RecognizedActivity point and every trip in the window. It then counts the activity points that
 * fall inside each trip's own time span and reports in-trip and out-of-trip counts as a JSON
 * object. reset and handleIntent do nothing, so the class keeps no state beyond the store it was
 * given.
 */
package com.gallevo.sdk.detection;

import android.content.Intent;

import app.core2.Logger2;
import app.upload.TagSource;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.utilities.Clock;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates the recognized activity usage metric.
 */
public class ActivityUsageMetric extends TagSource {

  private static final List<String> metricNames = Collections.
      singletonList("recognized_activity_usage");

  private TripDataStore store;

  public ActivityUsageMetric(TripDataStore store) {
    this.store = store;
  }

  // Counts recognized activity points inside and outside trips over the last day
  @Override
  public JSONObject toJson() {
    long endTime = Clock.now();
    // 86400000 ms is 24 hours, so the window runs from one day ago up to the current clock time.
    long startTime = endTime - 86400000L;

    // Total activity points in the window, counting those inside and outside trips alike.
    int totalNumNonTripActivityPoints = store.queryDataPoints(
        RecognizedActivity.class, startTime,  endTime, -1).size();

    int totalNumTripActivityPoints = 0;

    // this assumes trips does not overlap
    for (Object record : store.queryDataPoints(Trip.class, startTime, endTime, -1)) {
      Trip trip = (Trip) record;
      int numActivances = store.queryDataPoints(
          RecognizedActivity.class, trip.timestamp, trip.timestampEnd, -1).size();
      totalNumTripActivityPoints += numActivances;
    }

    try {
      JSONObject metricInfo = new JSONObject();

      metricInfo.put("InTripNumPoints", totalNumTripActivityPoints);
      // Out-of-trip points are derived by subtraction: 40 points in the day with 25 inside trips
      // gives 15.
      metricInfo.put(
          "OutOfTripNumPoints", (totalNumNonTripActivityPoints - totalNumTripActivityPoints));

      return metricInfo;
    } catch (JSONException e) {
      Logger2.log("ActivityUsageMetricGenerator", "finalizeMetric",
          "Error creating Recognized Activity Usage Metric in finalize: " +
              "%s", e.getMessage());
      // On a JSON failure the error is logged and null is returned instead of a metric.
      return null;
    }
  }

  @Override
  public void reset() {
    // do nothing
  }

  @Override
  public List<String> getTags() {
    return metricNames;
  }

  @Override
  public MetricType getDataSource() {
    return MetricType.RecognizedActivityUsage;
  }

  @Override
  public void handleIntent(Intent intent) {
    // do nothing
  }
}
