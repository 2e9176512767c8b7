/*
 * Counts wake locks and their durations across process restarts. The constructor migrates a legacy
 * file and loads the three counters. Each wake_lock_event intent updates them, and saveToFile
 * writes all three back. toJson returns the file's contents and then zeroes and saves the
 * counters, so each report covers only the events since the previous one.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.TagSource;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a running count, total and average of wake lock durations. After every event they are
 * saved as JSON in "gallevo_cpu_metrics", so they outlive the process.
 */
public class CpuMetricGenerator extends TagSource {
  private static final List<String> wakeLockEvents =
    Collections.singletonList("wake_lock_event");

  private int numAcquisitions;
  private long averageDuration;
  private long totalDuration;

  private Context context;

  public CpuMetricGenerator(Context context) {
    this.context = context;
    SdkUtils.migrateLegacyFile(context, "gallevo_cpu_metrics");
    loadFromFile();
  }

  private void loadFromFile() {
    JSONObject data = SdkUtils.readJsonFromFile(context, "gallevo_cpu_metrics");
    // With no stored data the counters keep their default of zero.
    if (data == null) return;
    // Fields are read in order, so when a later key is missing the earlier ones keep their loaded
    // values; a stored count with no averageDuration keeps the count and leaves both durations at
    // zero.
    try {
      this.numAcquisitions = data.getInt("numAcquisitions");
      this.averageDuration = data.getLong("averageDuration");
      this.totalDuration = data.getLong("totalDuration");
    } catch (JSONException e) {
      Logger2.error("CPUMetricGenerator", "loadGeneratorFields",
          Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't retrieve CPU metrics from " +
              "file ")));
    }
  }

  private void saveToFile() {
    JSONObject data = new JSONObject();
    // If any put fails, the method returns before writing and the file keeps its old contents.
    try {
      data.put("numAcquisitions", this.numAcquisitions);
      data.put("averageDuration", this.averageDuration);
      data.put("totalDuration", this.totalDuration);
    } catch (JSONException e) {
      Logger2.error("CPUMetricGenerator", "writeToFile",
          Helpers.appendJsonErrorMessage(e,
              Helpers.newBuilder("Unable to add CPU metric fields to file: ")));
      return;
    }
    try {
      // The file gets all three counters as one object, replacing what it held.
      SdkUtils.writeToFile(context, "gallevo_cpu_metrics", data.toString().getBytes());
    } catch (IOException e) {
      Logger2.error("CPUMetricGenerator", "writeToFile",
          Helpers.newBuilder("Unable to write cpu metric to file: ")
              .append(e.getMessage()).toString());
    }
  }

  @Override public void handleIntent(Intent intent) {
    if (intent.getAction().equals("wake_lock_event")) {
      // A missing duration extra counts as a zero-length acquisition, so the count still rises and
      // the average falls.
      long wakeLockDuration = intent.getLongExtra("wake_lock_duration", 0);
      ++this.numAcquisitions;
      this.totalDuration += wakeLockDuration;
      // Integer division truncates: a total of 1000 over 3 acquisitions stores an average of 333.
      this.averageDuration = this.totalDuration / this.numAcquisitions;
      saveToFile();
    }
  }

  @Override public JSONObject toJson() {
    // The snapshot is read before the counters are zeroed and saved, so it holds the totals as of
    // the last event.
    JSONObject json = SdkUtils.readJsonFromFile(context, "gallevo_cpu_metrics");
    this.numAcquisitions = 0;
    this.averageDuration = 0;
    this.totalDuration = 0;
    saveToFile();
    return json;
  }

  @Override public List<String> getTags() {
    return wakeLockEvents;
  }

  @Override public MetricType getDataSource() {
    return MetricType.CPU;
  }

  @Override
  public void reset() {
    // The file is removed and the in-memory counters are zeroed.
    this.numAcquisitions = 0;
    this.averageDuration = 0;
    this.totalDuration = 0;
    // A false return from delete, whether the file could not be removed or was never there, is
    // only logged.
    File toDelete = new File(SdkUtils.getSdkDirectory(context), "gallevo_cpu_metrics");
    if (!toDelete.delete()) {
      Logger2.info("CPUMetricGenerator", "deleteMetricFile",
          Helpers.newBuilder("Unable to delete file: ").append(toDelete.getName())
              .toString());
    }
  }
}
