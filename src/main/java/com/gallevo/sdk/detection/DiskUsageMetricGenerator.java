/*
 * Reports how much storage the current driver's data uses, as one JSON metric with the trip
 * database size, a size for each log level and their sum. All work happens in toJson, which
 * rebuilds the sizes from the files on each call; handleIntent and reset do nothing, so no state
 * is kept between calls.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.core2.DriverFolders;
import app.core2.LogLevel;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.TagSource;
import app.upload.TripDataStore;
import app.drive.event.upload.SdkPreferences;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiskUsageMetricGenerator extends TagSource {

  private Context context;

  public DiskUsageMetricGenerator(Context context) {
    this.context = context;
  }

  @Override
  public JSONObject toJson() {
    // The return value is discarded; the next line reads the static SdkPreferences.sInstance field
    // directly instead.
    SdkPreferences.getInstance(context);
    String driverId = SdkPreferences.sInstance.getDriverId();

    long dbSizeBytes = 0L;

    File driverDbFile = context.getDatabasePath(TripDataStore.databaseName(driverId));
    try {
      // If getSize throws IllegalArgumentException, dbSizeBytes stays 0 and the metric is still
      // built.
      dbSizeBytes = SdkUtils.getSize(driverDbFile);
    } catch (IllegalArgumentException ignored) { }

    JSONObject logSizeBytes = new JSONObject();
    long totalLogSizeBytes = 0;
    // One entry per LogLevel, keyed by its name; a size that fails to read counts as 0 both in the
    // entry and in the total.
    for (LogLevel logLevel : LogLevel.values()) {
      File logFile = DriverFolders.getLogFile(context, driverId, logLevel);
      long fileSize = 0;
      try {
        fileSize = SdkUtils.getSize(logFile);
      } catch (IllegalArgumentException ignored) { }
      try {
        logSizeBytes.put(logLevel.name(), fileSize);
      } catch (JSONException e) {
        Logger2.error("DiskUsageMetricGenerator", "finalizeMetric",
                      Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("JsonException: ")));
      }
      totalLogSizeBytes += fileSize;
    }

    // For example, a 4096-byte database with log files of 1000 and 500 bytes gives totalSizeBytes
    // 5596.
    long totalSize = dbSizeBytes + totalLogSizeBytes;

    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("totalSizeBytes", totalSize);
      jsonObject.put("dbSizeBytes", dbSizeBytes);
      jsonObject.put("logSizeBytes", logSizeBytes);
      return jsonObject;
    } catch (JSONException e) {
      Logger2.error("DiskUsageMetricGenerator", "finalizeMetric",
                    "Error occurred while obtaining the size of the DB on Phone: %s",
                    e.getMessage());
    }
    // Reached only when building the top-level JSON object throws.
    return null;
  }

  @Override
  public List<String> getTags() {
    return Collections.emptyList();
  }

  @Override
  public MetricType getDataSource() {
    return MetricType.StorageUsage;
  }

  @Override
  public void handleIntent(Intent intent) {
    // Do nothing
  }

  @Override
  public void reset() {
    // Do nothing
  }
}
