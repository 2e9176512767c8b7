/*
 * Collects metrics on drive state records, keyed by each record's source name plus a "total" key,
 * and keeps an ordered list of per-record details under the reserved "details" key. One map holds
 * both the metric objects and the details list, so every reader casts by key, and no source name
 * may be "details". handleIntent updates memory and rewrites the metric file after every record.
 * toJson returns the file contents and empties both memory and file, and reset empties memory and
 * deletes the file. The constructor migrates first, then loads the file or creates it.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.DriveState2;
import app.upload.DriveStateRecord;
import app.upload.TagSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InDetectionStateMetricGenerator  extends TagSource {

  private static final List<String> eventActions = Collections.singletonList("in_detection_event");
  private Context context;

  /**
   * Values are InDetectionStateMetrics for every key except "details", which holds an ArrayList of
   * InDetectionDetail; save and load both rely on this split.
   */
  private Map<String, Object> metricsByKey;

  public InDetectionStateMetricGenerator(Context context) {

    super();

    this.context = context;

    SdkUtils.migrateLegacyFile(this.context, "gallevo_inDetectionStateMetricFile");

    load();
  }

  @Override
  public void handleIntent(Intent intent) {

    // Only this action is handled; a null action throws.
    if (intent.getAction().equals("in_detection_event")) {
      DriveStateRecord event = (DriveStateRecord) intent.getParcelableExtra("in_detection_event");
      // Update the collected metrics with the contents of this event.
      if (!metricsByKey.containsKey(event.sourceName())) {
        // Created on first use for each source, so a source's first record starts its counts from
        // zero.
        metricsByKey.put(event.sourceName(), new InDetectionStateMetrics());
      }
      InDetectionStateMetrics metrics = (InDetectionStateMetrics) metricsByKey.get(event.sourceName());
      metrics.update(event);

      // "total" receives every record, so its totalCount is the sum of the sources' totalCounts;
      // TEARDOWN records count in neither.
      if (!metricsByKey.containsKey("total")) {
        metricsByKey.put("total", new InDetectionStateMetrics());
      }
      InDetectionStateMetrics totalMetrics = (InDetectionStateMetrics) metricsByKey.get("total");
      totalMetrics.update(event);

      if (!metricsByKey.containsKey("details")) {
        metricsByKey.put("details", new ArrayList<InDetectionDetail>());
      }
      // The cast relies on "details" never being used as a source name.
      ArrayList<InDetectionDetail> detailsArray = (ArrayList<InDetectionDetail>) metricsByKey.get("details");
      // The list grows by one entry for every record, including TEARDOWN ones that update skips,
      // and only toJson or reset clears it. The arguments are positional: the record's timestamp
      // goes into duration, its state name into nextState, its label into nextStateReason, and its
      // flags and priority into the two confidence fields.
      detailsArray.add(new InDetectionDetail(event.timestamp, event.state.name(), event.label, event.flags, event.priority));

      save();
    }
  }

  @Override public JSONObject toJson() {
    // The file is read before clearing, so the caller gets the last saved metrics and details.
    JSONObject metricContents = SdkUtils.readJsonFromFile(context, "gallevo_inDetectionStateMetricFile");
    metricsByKey = new HashMap<>();

    // Overwrite the stored metrics with empty ones.
    save();

    return metricContents;
  }

  @Override
  public List<String> getTags() {
    return eventActions;
  }

  @Override
  public MetricType getDataSource() {
    return MetricType.InDetectionState;
  }

  @Override
  public void reset() {
    // Delete the file that saved off the metrics, and clear them in memory.
    metricsByKey = new HashMap<>();
    File file = new File(SdkUtils.getSdkDirectory(context), "gallevo_inDetectionStateMetricFile");
    if (!file.delete()) {
      // File.delete also returns false when the file is absent, so this warns then too.
      Logger2.logWarning("InDetectionStateMetricGenerator", "deleteMetricFile", "Unable to delete file: " + file.getName());
    }
  }

  private void load() {
    metricsByKey = new HashMap<>();

    File file = new File(SdkUtils.getSdkDirectory(context), "gallevo_inDetectionStateMetricFile");
    if (!file.exists()) {
      metricsByKey = new HashMap<>();

      // Create the metric file with empty metrics.
      save();
      return;
    }

    // If there is an existing file containing metrics in JSON format, load those metrics from the file.
    JSONObject metricContent = SdkUtils.readJsonFromFile(context, "gallevo_inDetectionStateMetricFile");
    // If the file can't be read, the map stays empty and the file stays untouched until the next
    // save.
    if (metricContent == null) {
      return;
    }

    try {
      // Set when the details array is present; it is parsed after the other keys.
      boolean foundDetailArray = false;

      Iterator<String> metricContentKeyIterator = metricContent.keys();
      while (metricContentKeyIterator.hasNext()) {
        String key = metricContentKeyIterator.next();
        // "details" holds a JSON array, so getJSONObject would throw on it; it is skipped here and
        // parsed separately below.
        if (!key.equals("details")) {
          metricsByKey.put(key, new InDetectionStateMetrics(metricContent.getJSONObject(key)));
        } else {
          foundDetailArray = true;
        }
      }

      if (foundDetailArray) {
        // The details list is rebuilt in its saved order. If an earlier key threw, this point is
        // never reached and the details are dropped.
        JSONArray detailsJsonArray = metricContent.getJSONArray("details");
        ArrayList<InDetectionDetail> detailsArray = new ArrayList<>();
        for (int i = 0; i < detailsJsonArray.length(); i++) {
          JSONObject detailJson = detailsJsonArray.getJSONObject(i);
          detailsArray.add(new InDetectionDetail(detailJson));
        }
        metricsByKey.put("details", detailsArray);
      }
    } catch (JSONException e) {
      // Keys already parsed stay in the map, and the next save writes only those.
      Logger2.log("InDetectionStateMetricGenerator", "loadGeneratorFields", Helpers.appendJsonErrorMessage(e,
              Helpers.newBuilder("Error occurred extracting inDetectionState metric field from JSON: ")));
    }
  }

  private void save() {
    JSONObject metricsJson = new JSONObject();

    // Produces {source: {counts and averages}, total: {...}, details: [{duration, nextState,
    // nextStateReason, ...}]}.
    for (String key : metricsByKey.keySet()) {
      if (!key.equals("details")) {
        InDetectionStateMetrics metric = (InDetectionStateMetrics) metricsByKey.get(key);
        JSONObject metricJson = new JSONObject();
        try {
          metricJson.put("tripStartCount", metric.tripStartCount);
          metricJson.put("tripStartAverageDuration", metric.tripStartAverageDuration);
          metricJson.put("tripStartAverageNumGPSPoints", metric.tripStartAverageNumGPSPoints);
          metricJson.put("falseInDetectionCount", metric.falseInDetectionCount);
          metricJson.put("falseInDetectionAverageDuration", metric.falseInDetectionAverageDuration);
          metricJson.put("falseInDetectionAverageNumGPSPoints", metric.falseInDetectionAverageNumGPSPoints);
          metricJson.put("totalCount", metric.totalCount);
          metricJson.put("totalAverageDuration", metric.totalAverageDuration);
          metricJson.put("totalAverageNumGPSPoints", metric.totalAverageNumGPSPoints);
          // terminatedCount is always written as 0, and the JSON constructor never reads it back.
          metricJson.put("terminatedCount", 0);
        } catch (JSONException e) {
          Logger2.log("InDetectionStateMetricGenerator$InDetectionStateMetrics", "toJson", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Exception occurred when trying to convert inDetectionState metrics to JSON: ")));
          metricJson = null;
        }
        if (metricJson == null) {
          // Returning here skips the file write entirely, so the previous file contents remain.
          return;
        }
        try {
          metricsJson.put(key, metricJson);
        } catch (JSONException e) {
          Logger2.log("InDetectionStateMetricGenerator", "writeToFile", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't store metrics for: " + key + ": ")));
        }
      } else {
        ArrayList<InDetectionDetail> detailsArray = (ArrayList<InDetectionDetail>) metricsByKey.get("details");
        JSONArray detailsJsonArray = new JSONArray();
        for (InDetectionDetail detail : detailsArray) {
          JSONObject json = new JSONObject();
          try {
            json.put("duration", detail.duration);
            json.put("nextState", detail.nextState);
            json.put("nextStateReason", detail.nextStateReason);
            json.put("previousActivityInDriveConfidence", detail.previousActivityInDriveConfidence);
            json.put("currentActivityInDriveConfidence", detail.currentActivityInDriveConfidence);
          } catch (JSONException e) {
            Logger2.log("InDetectionStateMetricGenerator", "writeToFile", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't store metrics for: " + "details" + ": ")));
          }
          // A detail whose serialization failed is still appended, holding only the fields put
          // before the failure.
          detailsJsonArray.put(json);
        }
        try {
          metricsJson.put("details", detailsJsonArray);
        } catch (JSONException e) {
          Logger2.log("InDetectionStateMetricGenerator", "writeToFile", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't store metrics for: " + "details" + ": ")));
        }
      }
    }

    try {
      SdkUtils.writeToFile(context, "gallevo_inDetectionStateMetricFile", metricsJson.toString().getBytes());
    } catch (FileNotFoundException e) {
      Logger2.log("InDetectionStateMetricGenerator", "writeToFile", "Error opening inDetectionState metric file: " + e.getMessage());
    } catch (IOException e) {
      Logger2.log("InDetectionStateMetricGenerator", "writeToFile", "Unable to close inDetectionState metric output stream: " + e.getMessage());
    }
  }


  /**
   * Three rolling means of the record's timestamp and sequence: one for IN_DRIVE records, one for
   * every other state except TEARDOWN, and one over both.
   */
  public static class InDetectionStateMetrics {

    public int tripStartCount = 0;
    public long tripStartAverageDuration = 0;
    public int tripStartAverageNumGPSPoints = 0;

    public int falseInDetectionCount = 0;
    public long falseInDetectionAverageDuration = 0;
    public int falseInDetectionAverageNumGPSPoints = 0;

    public int totalCount = 0;
    public long totalAverageDuration = 0;
    public int totalAverageNumGPSPoints = 0;

    public InDetectionStateMetrics() {}

    /**
     * TEARDOWN records change nothing. Each branch uses the integer rolling mean: old average
     * times previous count, plus the new value, divided by the new count. For example, IN_DRIVE at
     * timestamp 100, then IN_DRIVE at 50, then another state at 30 give tripStartCount 2 with
     * average (100*1+50)/2 = 75, falseInDetectionCount 1 with average 30, and totalCount 3 with
     * average (75*2+30)/3 = 60.
     */
    public void update(DriveStateRecord record) {
      if (record.state == DriveState2.TEARDOWN) {
        return;
      }
      if (record.state == DriveState2.IN_DRIVE) {
          this.tripStartCount++;
          this.tripStartAverageDuration = (this.tripStartAverageDuration * (this.tripStartCount - 1) + record.timestamp) / this.tripStartCount;
          this.tripStartAverageNumGPSPoints = (this.tripStartAverageNumGPSPoints * (this.tripStartCount - 1) + record.sequence) / this.tripStartCount;
      } else {
          this.falseInDetectionCount++;
          this.falseInDetectionAverageDuration = (this.falseInDetectionAverageDuration * (this.falseInDetectionCount - 1) + record.timestamp) / this.falseInDetectionCount;
          this.falseInDetectionAverageNumGPSPoints = (this.falseInDetectionAverageNumGPSPoints * (this.falseInDetectionCount - 1) + record.sequence) / this.falseInDetectionCount;
      }

      this.totalCount++;
      this.totalAverageDuration = (this.totalAverageDuration * (this.totalCount - 1) + record.timestamp) / this.totalCount;
      this.totalAverageNumGPSPoints = (this.totalAverageNumGPSPoints * (this.totalCount - 1) + record.sequence) / this.totalCount;
    }

    /**
     * Parsing stops at the first missing or mistyped field; earlier fields keep their values and
     * later ones stay 0.
     */
    public InDetectionStateMetrics(JSONObject json) {
      try {
        tripStartCount = json.getInt("tripStartCount");
        tripStartAverageDuration = json.getLong("tripStartAverageDuration");
        tripStartAverageNumGPSPoints = json.getInt("tripStartAverageNumGPSPoints");

        falseInDetectionCount = json.getInt("falseInDetectionCount");
        falseInDetectionAverageDuration = json.getLong("falseInDetectionAverageDuration");
        falseInDetectionAverageNumGPSPoints = json.getInt("falseInDetectionAverageNumGPSPoints");

        totalCount = json.getInt("totalCount");
        totalAverageDuration = json.getLong("totalAverageDuration");
        totalAverageNumGPSPoints = json.getInt("totalAverageNumGPSPoints");
      } catch (JSONException e) {
        Logger2.logError("InDetectionStateMetricGenerator", "InDetectionStateMetrics", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't extract field from JSON object when creating metric: ")));
      }
    }
  }

  /**
   * This is a non-static inner class, so instances can only be created through a generator
   * instance, as handleIntent and load do.
   */
  public class InDetectionDetail {
    public long duration;
    public String nextState;
    public String nextStateReason;
    public int previousActivityInDriveConfidence;
    public int currentActivityInDriveConfidence;

    public InDetectionDetail (long duration, String nextState, String nextStateReason, int previousActivityInDriveConfidence, int currentActivityInDriveConfidence) {
      this.duration = duration;
      this.nextState = nextState;
      this.nextStateReason = nextStateReason;
      this.previousActivityInDriveConfidence = previousActivityInDriveConfidence;
      this.currentActivityInDriveConfidence = currentActivityInDriveConfidence;
    }

    /**
     * If a field fails, it and every field after it keep their defaults, which is null for the
     * strings.
     */
    public InDetectionDetail(JSONObject json) {
      try {
        duration = json.getLong("duration");
        nextState = json.getString("nextState");
        nextStateReason = json.getString("nextStateReason");
        previousActivityInDriveConfidence = json.getInt("previousActivityInDriveConfidence");
        currentActivityInDriveConfidence = json.getInt("currentActivityInDriveConfidence");
      } catch (JSONException e) {
        Logger2.logError("InDetectionStateMetricGenerator", "InDetectionDetail", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't extract field from JSON object when creating metric: ")));
      }
    }
  }

}
