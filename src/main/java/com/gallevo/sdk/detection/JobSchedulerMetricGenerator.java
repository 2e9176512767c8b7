/*
 * Collects per-job statistics from "job_event" broadcasts and hands them over as one JSON object
 * per reporting period. buildJobEvent creates the intent that handleIntent later parses.
 * handleIntent updates the in-memory metrics and writes them to a file after every event, and the
 * constructor reloads that file so counts survive restarts. toJson turns the summed execution time
 * into an average, returns the collected object and starts a fresh, empty period. reset discards
 * both the in-memory copy and the file.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JobSchedulerMetricGenerator extends TagSource {
  private static final String FILE_NAME = "gallevo_job_scheduler_metric_file";
  private static final List<String> jobEventActions = Collections.singletonList("job_event");
  private final Context context;
  /**
   * Keyed by lowercased job name. Each entry holds numX counts and averageLatencyX running means
   * per job type, plus averageExecutionTime, which is a sum until toJson divides it.
   */
  private JSONObject metrics;

  public static Intent buildJobEvent(
      String jobName, long latency, long executionDuration, boolean isImmediate) {
    return new Intent("job_event")
        .putExtra("tag", jobName)
        .putExtra("latency", latency)
        .putExtra("isImmediate", isImmediate)
        .putExtra("executionDuration", executionDuration);
  }

  public JobSchedulerMetricGenerator(Context context) {
    this.context = context;
    SdkUtils.migrateLegacyFile(context, FILE_NAME);
    // A missing or unreadable file yields null here, which is replaced by an empty object so later
    // puts never hit null.
    metrics = SdkUtils.readJsonFromFile(context, FILE_NAME);
    if (metrics == null) {
      metrics = new JSONObject();
    }
  }

  private static void saveMetrics(Context context, JSONObject metrics) {
    try {
      // Keeps the IOException handler reachable for the compiler.
      if (false) {
        throw (IOException) null;
      }
      SdkUtils.writeToFile(context, FILE_NAME, metrics.toString().getBytes());
    } catch (IOException e) {
      Logger2.log(
          "JobSchedulerMetricGenerator",
          "flushMetricsToFile",
          "Failed to write job scheduler metrics");
    }
  }

  @Override
  public JSONObject toJson() {
    // The returned object is the old metrics instance itself; it is finished in place and then
    // detached below, so later events cannot change it.
    final JSONObject data = metrics;
    // return averages
    for (Iterator<String> i = data.keys(); i.hasNext(); ) {
      String activityName = i.next();
      try {
        final JSONObject entry = data.getJSONObject(activityName);
        final int numRequired = entry.optInt("numRequired", 0);
        final int numPreferred = entry.optInt("numPreferred", 0);
        final int numImmediate = entry.optInt("numImmediate", 0);
        // Total runs of all three job types, which the summed execution time is divided by: a sum
        // of 900 over numRequired 2 and numImmediate 1 gives 300, with integer division
        // truncating.
        final int averageJobCount = (numRequired + numPreferred + numImmediate);
        if (averageJobCount > 0 && entry.has("averageExecutionTime")) {
          entry.put("averageExecutionTime", entry.getLong("averageExecutionTime") / averageJobCount);
        }
      } catch (JSONException e) {
        Logger2.log(
            "JobSchedulerMetricGenerator",
            "calculateAverageExecutionTimeCounts",
            Helpers.appendJsonErrorMessage(
                e, Helpers.newBuilder("unable to extract json object for job type: ")));
      }
    }
    // Clearing and saving the empty object makes the next period start from zero on disk as well
    // as in memory.
    metrics = new JSONObject();
    saveMetrics(context, metrics);
    return data;
  }

  @Override
  public List<String> getTags() {
    return jobEventActions;
  }

  @Override
  public MetricType getDataSource() {
    return MetricType.JobScheduler;
  }

  @Override
  public void handleIntent(Intent intent) {
    if (!"job_event".equals(intent.getAction())) return;
    String jobName = intent.getStringExtra("tag");
    // A tag without a known prefix counts as Required and keeps its full name.
    // "gallevo_required_" must be tested first, because "gallevo_" is also its prefix.
    String jobType = "Required";
    if (jobName.startsWith("gallevo_required_")) {
      jobName = jobName.substring("gallevo_required_".length());
    } else if (jobName.startsWith("gallevo_")) {
      jobName = jobName.substring("gallevo_".length());
      jobType = "Preferred";
    }
    jobName = jobName.toLowerCase(Locale.US);
    // Only the "upload" job is ever classed Immediate, whatever its prefix, and only when the
    // sender set isImmediate.
    if ("upload".equals(jobName) && intent.getBooleanExtra("isImmediate", false)) {
      jobType = "Immediate";
    }
    final long latencyAdded = intent.getLongExtra("latency", 0);
    final long executionTime = intent.getLongExtra("executionDuration", 0);
    try {
      JSONObject metric = this.metrics;
      JSONObject jobEntry = metric.optJSONObject(jobName);
      if (jobEntry == null) {
        jobEntry = new JSONObject();
        metric.put(jobName, jobEntry);
      }
      final String jobTypeCountKey = "num" + jobType;
      // A missing count reads as 0, so the first event for a type creates the key with 1.
      final int count = jobEntry.optInt(jobTypeCountKey);
      jobEntry.put(jobTypeCountKey, count + 1);
      final String jobTypeAverageKey = "averageLatency" + jobType;
      // Running mean: with a stored average of 200 over count 1 and a new latency of 400,
      // (200*1+400)/2 = 300.
      jobEntry.put(
          jobTypeAverageKey, (jobEntry.optLong(jobTypeAverageKey) * count + latencyAdded) / (count + 1));
      // Record execution time.
      jobEntry.put("averageExecutionTime", executionTime + jobEntry.optLong("averageExecutionTime"));
      // The whole object is rewritten after each event, so the file matches the latest in-memory
      // counts.
      saveMetrics(context, metrics);
    } catch (JSONException e) {
      Logger2.log(
          "JobSchedulerMetricGenerator",
          "recordJobComplete",
          Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Unable to process metrics for job scheduler: ")));
    }
  }

  @Override
  public void reset() {
    // The file is deleted and the metrics held in memory are cleared.
    metrics = new JSONObject();
    File file = new File(SdkUtils.getSdkDirectory(context), FILE_NAME);
    if(!file.delete()) Logger2.logWarning("JobSchedulerMetricGenerator", "deleteMetricFile", Helpers.newBuilder("Unable to delete file: ").append(file.getName()).toString());
  }
}
