/*
 * Counts geofence breaches, and separately those reported without a location, keeping both
 * counters in a JSON file so they survive restarts. Producers call sendGeofenceBreachEvent, which
 * sends a local broadcast; handleIntent receives that action, increments the counters and rewrites
 * the file. toJson returns the stored file and then zeroes the counters and the file, so each
 * report covers events since the last one; reset zeroes the counters and deletes the file.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.upload.TagSource;

import app.upload.LocalBroadcaster;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceBreachMetricGenerator extends TagSource {

  private static final String GEOFENCE_BREACH_FILE_NAME = "gallevo_geofence_breach_metrics";

  /**
   * The same action string is sent by sendGeofenceBreachEvent, matched in handleIntent and
   * returned by getTags.
   */
  private static final String INTERNAL_GEOFENCE_BREACH_EVENT = "geofence_breach_event";

  // Metrics Fields name
  private static final String TOTAL_GEOFENCE_BREACH = "totalGeofenceBreach";
  /**
   * JSON keys read in the constructor and written in saveMetrics; they must stay in step.
   */
  private static final String NO_LOCATION_GEOFENCE_BREACH = "numGeofenceBreachWithNoLocation";

  private static final List<String> eventNames = Collections.singletonList(INTERNAL_GEOFENCE_BREACH_EVENT);
  private Context context;
  private int totalBreaches;
  /**
   * Never more than totalBreaches, since every event that increments it also increments the total.
   */
  private int noLocationBreaches;

  public GeofenceBreachMetricGenerator(Context context) {
    this.totalBreaches = 0;
    this.noLocationBreaches = 0;
    this.context = context;
    SdkUtils.migrateLegacyFile(context, GEOFENCE_BREACH_FILE_NAME);
    // Restores counts from an earlier run; a missing key reads as 0, and a null read keeps both at
    // 0.
    JSONObject jsonObject = SdkUtils.readJsonFromFile(context, GEOFENCE_BREACH_FILE_NAME);
    if (jsonObject != null) {
      totalBreaches = jsonObject.optInt(TOTAL_GEOFENCE_BREACH, 0);
      noLocationBreaches = jsonObject.optInt(NO_LOCATION_GEOFENCE_BREACH, 0);
    }
  }

  public static void sendGeofenceBreachEvent(Context context, boolean break_with_location){
    // The extra name must match the one handleIntent reads, or every breach is counted as having a
    // location.
    Intent i = new Intent(INTERNAL_GEOFENCE_BREACH_EVENT).putExtra("geofenceBreachWithLocation", break_with_location);
    LocalBroadcaster.getInstance(context).sendBroadcast(i);
  }

  private void saveMetrics() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(TOTAL_GEOFENCE_BREACH, totalBreaches);
      jsonObject.put(NO_LOCATION_GEOFENCE_BREACH, noLocationBreaches);
      // Both counters are written together, replacing the file each time.
      SdkUtils.writeToFile(context, GEOFENCE_BREACH_FILE_NAME, jsonObject.toString().getBytes(StandardCharsets.UTF_8));
    } catch (JSONException e) {
      Logger2.error(
          "GeofenceBreachMetricGenerator",
          "writeToFile",
          e,
          "Unable to add geofence breach metric fields to the JSON Object: %s",
          e.getMessage());
    } catch (IOException e) {
      Logger2.error(
          "GeofenceBreachMetricGenerator",
          "writeToFile",
          e,
          "Unable to write geofence breach metric to file: %s",
          e.getMessage());
    }
  }

  @Override
  public JSONObject toJson() {
    // Read before zeroing, so the caller gets the counts up to now; this can be null if the file
    // is unreadable.
    JSONObject jsonObject = SdkUtils.readJsonFromFile(context, GEOFENCE_BREACH_FILE_NAME);
    totalBreaches = 0;
    noLocationBreaches = 0;
    saveMetrics();

    return jsonObject;
  }

  @Override
  public List<String> getTags() {
    return eventNames;
  }

  @Override
  public MetricType getDataSource() {
    return MetricType.Geofence;
  }

  @Override
  public void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    String action = intent.getAction();
    if (INTERNAL_GEOFENCE_BREACH_EVENT.equals(action)) {
      // A missing extra defaults to true. For example, events with true and then false give total
      // 2 and noLocation 1.
      boolean breachWithLocation = intent.getBooleanExtra("geofenceBreachWithLocation", true);
      totalBreaches += 1;
      if (!breachWithLocation) {
        noLocationBreaches += 1;
      }
      // Persisted on every event so a restart loses no counts.
      saveMetrics();
    }
  }

  @Override
  public void reset() {
    // The file is deleted and the counters in memory are zeroed.
    totalBreaches = 0;
    noLocationBreaches = 0;
    // The in-memory counters are zeroed even if the delete fails.
    File file = new File(SdkUtils.getSdkDirectory(context), GEOFENCE_BREACH_FILE_NAME);
    if (!file.delete()) {
      Logger2.info(
          "GeofenceBreachMetricGenerator",
          "deleteMetricFile",
          "Unable to delete geofence breach metric file: %s",
          file.getName());
    }
  }
}
