/*
 * Counts drive resumes per token and keeps a running average of the timestamp carried by each
 * resume, holding the map in memory and mirroring it to a JSON file so counts survive restarts.
 * The constructor migrates any legacy file and loads the map; handleIntent updates one entry and
 * rewrites the whole file on every event. toJson returns the file contents and then empties both
 * map and file, so each report covers only events since the previous one; reset empties the map
 * and deletes the file.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.TagSource;
import app.upload.TimedToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DriveResumeMetricGenerator extends TagSource {

  /**
   * One name is used to migrate, read, write and delete the metric file.
   */
  public static final String DRIVE_RESUMES_FILE_NAME = "gallevo_DriveResumesMetricFile";
  /**
   * The one action handleIntent reacts to, also returned by getTags.
   */
  private static final List<String> eventNames = Collections.singletonList("drive_resumes_event");
  /**
   * Keyed by TimedToken.token; each value holds that token's count and average.
   */
  private Map<String, DriveResumesMetrics> resumeMetrics;
  private Context context;

  public DriveResumeMetricGenerator(Context context) {
    this.context = context;
    SdkUtils.migrateLegacyFile(context, DRIVE_RESUMES_FILE_NAME);
    loadMetricsFromFile();
  }

  /**
   * Attempts to update the private member resumeMetrics from the metric file. If the file does not
   * exist, then resumeMetrics will be empty and the file will be created.
   */
  private void loadMetricsFromFile() {
    // Starting from an empty map means an unreadable or partly parsed file leaves an empty or
    // partial map, never entries from an earlier load.
    resumeMetrics = new HashMap<>();

    File resumesFile = new File(SdkUtils.getSdkDirectory(context), DRIVE_RESUMES_FILE_NAME);

    if (!resumesFile.exists()) {
      resumeMetrics = new HashMap<>();
      // Writes "{}" so the file exists for later reads and for toJson.
      saveMetricsToFile();
      return;
    }

    JSONObject metricsFileJson = SdkUtils.readJsonFromFile(context, DRIVE_RESUMES_FILE_NAME);

    // A file that exists but reads as null leaves the map empty and the file untouched.
    if (metricsFileJson == null) {
      return;
    }

    // A JSONException stops the loop, so keys parsed before the failing one stay in the map and
    // later keys are dropped.
    try {
      for (Iterator<String> jsonDeliveryEvents = metricsFileJson.keys(); jsonDeliveryEvents
          .hasNext(); ) {
        String name = jsonDeliveryEvents.next();
        JSONObject eventMetricsJson = metricsFileJson.getJSONObject(name);
        // A missing field inside an entry does not throw here; the DriveResumesMetrics constructor
        // logs it and leaves that field at 0.
        resumeMetrics.put(name, new DriveResumesMetrics(eventMetricsJson));
      }
    } catch (JSONException exception) {
      Logger2.error("DriveResumeMetricGenerator", "loadGeneratorFields", Helpers
          .appendJsonErrorMessage(exception, Helpers.newBuilder(
              "Error occurred extracting driver resumes metric field from JSON: ")));
    }
  }

  /** Writes out the contents of the resumeMetrics to the metric file. */
  private void saveMetricsToFile() {
    // The whole file is rebuilt from the map on every save, so the file always mirrors the map
    // rather than adding to it.
    JSONObject metricsJsonObject = new JSONObject();

    for (String tag : resumeMetrics.keySet()) {
      DriveResumesMetrics eventMetrics = resumeMetrics.get(tag);
      JSONObject eventJsonObject = new JSONObject();
      try {
        eventJsonObject.put("numResumes", eventMetrics.numResumes);
        eventJsonObject.put("averageMissedDuration", eventMetrics.averageMissedDuration);
      } catch (JSONException exception) {
        Logger2.error("DriveResumeMetricGenerator$DriveResumesMetrics", "toJson", Helpers
            .appendJsonErrorMessage(exception, Helpers.newBuilder(
                "Exception occurred when trying to convert DriveResumes metrics to JSON: ")));
        eventJsonObject = null;
      }
      if (eventJsonObject == null) {
        // If any entry fails to convert, the method returns without writing, so the file keeps its
        // previous contents.
        return;
      }

      try {
        metricsJsonObject.put(tag, eventJsonObject);
      } catch (JSONException exception) {
        Logger2.error("DriveResumeMetricGenerator", "writeToFile", Helpers
            .appendJsonErrorMessage(exception,
                                    Helpers.buildThree("Couldn't store metrics for: ", tag, ": ")));
      }
    }

    try {
      SdkUtils.writeToFile(context, DRIVE_RESUMES_FILE_NAME,
                          metricsJsonObject.toString().getBytes());
    } catch (FileNotFoundException e) {
      Logger2.error("DriveResumeMetricGenerator", "writeToFile",
                    Helpers.newBuilder("Error opening driver resumes metric file: ")
                        .append(e.getMessage()).toString());
    } catch (IOException e) {
      Logger2.error("DriveResumeMetricGenerator", "writeToFile",
                    Helpers.newBuilder("Unable to close driver resumes metric output stream: ")
                        .append(e.getMessage()).toString());
    }
  }

  @Override
  public void handleIntent(Intent intent) {
    if (intent.getAction().equals("drive_resumes_event")) {
      // The extra is stored under the same key as the action string.
      TimedToken resume = intent.getParcelableExtra("drive_resumes_event");
      if (!resumeMetrics.containsKey(resume.token)) {
        resumeMetrics.put(resume.token, new DriveResumesMetrics());
      }

      DriveResumesMetrics metrics = resumeMetrics.get(resume.token);

      // Incremental mean: new average = (old average × (n − 1) + timestamp) / n. For example, n =
      // 1 with average 200, then a resume with timestamp 400, gives n = 2 and (200 × 1 + 400) / 2
      // = 300; the long division truncates any fraction.
      metrics.numResumes++;
      metrics.averageMissedDuration = (metrics.averageMissedDuration * (metrics.numResumes - 1) +
          resume.timestamp) / (metrics.numResumes);
      // Saved on every event so the file and the map stay equal, which toJson relies on.
      saveMetricsToFile();
    }
  }

  @Override
  public JSONObject toJson() {
    // Because every change is saved, the file matches the in-memory map; the result can be null if
    // the read fails.
    JSONObject jsonObject = SdkUtils.readJsonFromFile(context, DRIVE_RESUMES_FILE_NAME);

    // Cleared only after reading, so the next report starts from zero.
    resumeMetrics = new HashMap<>();
    saveMetricsToFile();

    return jsonObject;
  }

  @Override
  public List<String> getTags() {
    return eventNames;
  }

  @Override
  public MetricType getDataSource() {
    return MetricType.DriveResume;
  }

  @Override
  public void reset() {
    // The file is deleted and the in-memory map is cleared.
    resumeMetrics = new HashMap<>();
    File file = new File(SdkUtils.getSdkDirectory(context), DRIVE_RESUMES_FILE_NAME);
    if (!file.delete()) {
      Logger2.info("DriveResumeMetricGenerator", "deleteMetricFile",
                   Helpers.newBuilder("Unable to delete file: ").append(file.getName()).toString());
    }
  }

  /**
   * Per-token counters whose public fields handleIntent updates in place.
   */
  public static class DriveResumesMetrics {
    public int numResumes = 0;
    public long averageMissedDuration = 0;

    public DriveResumesMetrics() {
    }

    /**
     * If reading numResumes throws, averageMissedDuration is not read either, so both keep their
     * defaults of 0.
     */
    public DriveResumesMetrics(JSONObject jsonObject) {
      try {
        this.numResumes = jsonObject.getInt("numResumes");
        this.averageMissedDuration = jsonObject.getLong("averageMissedDuration");
      } catch (JSONException exception) {
        Logger2.warnMessage(Helpers.appendJsonErrorMessage(exception, Helpers.newBuilder(
            "Couldn't extract field from JSON object when creating metric: ")));
      }
    }
  }
}
