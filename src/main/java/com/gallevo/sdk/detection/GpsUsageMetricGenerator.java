/*
 * Keeps running averages of gps usage events, grouped by the event's state name and then by label,
 * with a "total" entry in each state that every event in that state also updates. Every handled
 * event changes the in-memory maps and then rewrites the whole structure to the metric file. The
 * constructor loads the file or creates it empty. toJson hands back the file contents and empties
 * both memory and file, while reset empties memory and deletes the file.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.GpsUsageEvent;
import app.upload.TagSource;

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

// A TagSource that listens for GpsUsageEvent intents. Each incoming event updates averaged metrics
// per state and per label (plus a "total" entry), and the metrics are saved to the gps usage metric file.
// toJson returns the saved metrics and then clears them.

public class GpsUsageMetricGenerator extends TagSource {

  /**
   * This is the only action handled; getTags returns this list, and handleIntent checks the action
   * again.
   */
  private static final List<String> eventActions = Collections.singletonList("gps_usage_event");
  private Context context;

  /**
   * Maps state name to a map of label (or "total") to metrics. It is replaced with a new map on
   * load, toJson and reset, and is never null after construction.
   */
  private Map<String, Map<String, GpsUsageMetrics>> metricsByEvent;
  /**
   * The sum of the timestamp field of every handled event across all states, saved under the
   * top-level "totalDuration" key beside the state entries.
   */
  private long totalDuration = 0;

  public GpsUsageMetricGenerator(Context context) {

    super();

    this.context = context;

    // This runs before load, so load reads the file as the migration left it.
    SdkUtils.migrateLegacyFile(this.context, "gallevo_gpsUsageMetricFile");

    load();
  }

  @Override
  public void handleIntent(Intent intent) {

    // Intents with any other action are ignored; a null action throws here.
    if (intent.getAction().equals("gps_usage_event")) {
      GpsUsageEvent event = (GpsUsageEvent) intent.getParcelableExtra("gps_usage_event");
      // Update the collected metrics with the contents of this event.
      if (!metricsByEvent.containsKey(event.stateName())) {
        // A new state gets its "total" entry together with its first label, which is why the other
        // branch only adds a missing label.
        Map<String, GpsUsageMetrics> metricsMap = new HashMap<>();
        metricsMap.put(event.label, new GpsUsageMetrics());
        metricsMap.put("total", new GpsUsageMetrics());
        metricsByEvent.put(event.stateName(), metricsMap);
      } else {
        Map<String, GpsUsageMetrics> metricsMap = metricsByEvent.get(event.stateName());
        if (!metricsMap.containsKey(event.label)) {
          metricsMap.put(event.label, new GpsUsageMetrics());
        }
      }
      // Looked up again after either branch, when both the label entry and the "total" entry
      // exist. Each event counts once under its label and once under "total": for labels a and b,
      // events a, a, b give a count 2, b count 1 and total count 3.
      Map<String, GpsUsageMetrics> metricsMap = metricsByEvent.get(event.stateName());
      metricsMap.get(event.label).update(event);
      metricsMap.get("total").update(event);

      totalDuration += event.timestamp;

      save();
    }
  }

  @Override public JSONObject toJson() {
    // The file is read before anything is cleared, so the caller gets the metrics as last saved,
    // returned exactly as readJsonFromFile yields them.
    JSONObject metricContents = SdkUtils.readJsonFromFile(context, "gallevo_gpsUsageMetricFile");
    metricsByEvent = new HashMap<>();
    totalDuration = 0;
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
    return MetricType.GpsUsage;
  }

  @Override
  public void reset() {
    // Delete the file that saved off the metrics, and clear them in memory.
    metricsByEvent = new HashMap<>();
    totalDuration = 0;
    File file = new File(SdkUtils.getSdkDirectory(context), "gallevo_gpsUsageMetricFile");
    // File.delete also returns false when the file is absent, so this warns then too. The next
    // save recreates the file.
    if (!file.delete()) {
      Logger2.logWarning("GpsUsageMetricGenerator", "deleteMetricFile", "Unable to delete file: " + file.getName());
    }
  }

  private void load() {
    metricsByEvent = new HashMap<>();

    File file = new File (SdkUtils.getSdkDirectory(context), "gallevo_gpsUsageMetricFile");
    if (!file.exists()) {
      metricsByEvent = new HashMap<>();
      totalDuration = 0;

      // Create the metric file with empty metrics.
      save();
      return;
    }

    // If there is an existing file containing metrics in JSON format, load those metrics from the file.
    JSONObject metricContent = SdkUtils.readJsonFromFile(context, "gallevo_gpsUsageMetricFile");
    // If the file can't be read, the maps stay empty and the file stays as it is until the next
    // save overwrites it.
    if (metricContent == null) {
      return;
    }

    try {
      Iterator<String> metricContentKeyIterator = metricContent.keys();
      while (metricContentKeyIterator.hasNext()) {
        String key = metricContentKeyIterator.next();
        // totalDuration is the only top-level key that is not a state. Every other key must hold
        // an object of label objects, or getJSONObject throws.
        if (key.equals("totalDuration")) {
          totalDuration = metricContent.getLong("totalDuration");
        } else {
          Map<String, GpsUsageMetrics> metricMap = new HashMap<>();
          JSONObject metricByEvent = metricContent.getJSONObject(key);
          Iterator<String> eventKeyIterator = metricByEvent.keys();
          while (eventKeyIterator.hasNext()) {
            String eventKey = eventKeyIterator.next();
            metricMap.put(eventKey, new GpsUsageMetrics(metricByEvent.getJSONObject(eventKey)));
          }
          metricsByEvent.put(key, metricMap);
        }
      }
    } catch (JSONException e) {
      // Entries parsed before the failing key stay loaded; the rest are dropped and disappear from
      // the file at the next save.
      Logger2.log("GpsUsageMetricGenerator", "loadGeneratorFields", Helpers.appendJsonErrorMessage(e,
              Helpers.newBuilder("Error occurred extracting gps usage metric field from JSON: ")));
    }
  }

  private void save() {
    JSONObject metricsJson = new JSONObject();
    // Writes {state: {label: {count, averageDuration, averageNumPoints}}, totalDuration: n}, the
    // same shape that load reads back.
    for (String eventKey : metricsByEvent.keySet()) {
      Map<String, GpsUsageMetrics> eventMap = metricsByEvent.get(eventKey);

      JSONObject eventJson = new JSONObject();
      for (String metricKey : eventMap.keySet()) {
        GpsUsageMetrics metric = eventMap.get(metricKey);
        JSONObject metricJson = new JSONObject();
        try {
          metricJson.put("count", metric.count);
          metricJson.put("averageDuration", metric.averageDuration);
          metricJson.put("averageNumPoints", metric.averageNumPoints);
        } catch (JSONException e) {
          Logger2.log("GpsUsageMetricGenerator$GpsUsageMetrics", "toJson", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Exception occurred when trying to convert gpsUsage metrics to JSON: ")));
          metricJson = null;
        }
        // Returning here skips the final write, so the file keeps its previous contents.
        if (metricJson == null) {
          return;
        }
        try {
          eventJson.put(metricKey, metricJson);
        } catch (JSONException e) {
          Logger2.log("GpsUsageMetricGenerator", "writeToFile", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't store metrics for: " + metricKey + ": ")));
        }
      }

      try {
        metricsJson.put(eventKey, eventJson);
      } catch (JSONException e) {
        Logger2.log("GpsUsageMetricGenerator", "writeToFile", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't store metrics for: " + eventKey + ": ")));
      }
    }
    try {
      metricsJson.put("totalDuration", totalDuration);
      SdkUtils.writeToFile(context, "gallevo_gpsUsageMetricFile", metricsJson.toString().getBytes());
    } catch (FileNotFoundException e) {
      Logger2.log("GpsUsageMetricGenerator", "writeToFile", "Error opening gps usage metric file: " + e.getMessage());
    } catch (IOException e) {
      Logger2.log("GpsUsageMetricGenerator", "writeToFile", "Unable to close gps usage metric output stream: " + e.getMessage());
    } catch (JSONException e) {
      Logger2.log("GpsUsageMetricGenerator", "writeToFile", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't store metrics for: totalDuration: ")));
    }
  }

  // Running averages of gps usage for one key. Updated from a GpsUsageEvent
  // and restored from JSON.
  public static class GpsUsageMetrics {

    public int count = 0;
    public long averageDuration = 0;
    public int averageNumPoints = 0;

    public GpsUsageMetrics() {}

    /**
     * This is an integer rolling mean: the old average is weighted by the previous count, the new
     * value is added, and the sum is divided by the new count with truncation. For example,
     * averageDuration 10 at count 1 plus an event timestamp of 21 gives count 2 and (10*1 + 21) /
     * 2 = 15. averageNumPoints is updated the same way from the event's sequence.
     */
    public void update(GpsUsageEvent event) {
      // Update the information held in the metrics.
      this.count++;
      this.averageDuration = (this.averageDuration * (this.count - 1) + event.timestamp) / this.count;
      this.averageNumPoints = (this.averageNumPoints * (this.count - 1) + event.sequence) / this.count;
    }

    /**
     * Parsing stops at the first missing or mistyped field; fields read before it keep their
     * values, and the rest stay 0.
     */
    public GpsUsageMetrics(JSONObject json) {
      try {
        count = json.getInt("count");
        averageDuration = json.getLong("averageDuration");
        averageNumPoints = json.getInt("averageNumPoints");
      } catch (JSONException e) {
        Logger2.logError("GpsUsageMetricGenerator", "GpsUsageMetrics", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't extract field from JSON object when creating metric: ")));
      }
    }

  }

}
