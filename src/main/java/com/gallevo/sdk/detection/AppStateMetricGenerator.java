package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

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
 * Counts the suspensions of the SDK's Google Play services clients (ConnectionIntents), per client
 * name and in total, split by cause. The counts are kept in "gallevo_playApiClientMetricFile", so
 * they outlive the process; each report covers the suspensions since the previous one.
 */
public class AppStateMetricGenerator extends TagSource {

  private static final String FILE_NAME = "gallevo_playApiClientMetricFile";
  private static final List<String> actions =
      Collections.singletonList(ConnectionIntents.ACTION_CONNECTION_SUSPENDED);

  private final Context context;
  /** {client name or "total": {"suspendedCount", "serviceDisconnectedCount", "networkLostCount", "lastSuspendedTimestamp"}}. */
  private JSONObject metrics;

  public AppStateMetricGenerator(Context context) {
    this.context = context;
    SdkUtils.migrateLegacyFile(context, FILE_NAME);
    JSONObject stored = SdkUtils.readJsonFromFile(context, FILE_NAME);
    this.metrics = stored == null ? new JSONObject() : stored;
  }

  @Override public void handleIntent(Intent intent) {
    if (!ConnectionIntents.ACTION_CONNECTION_SUSPENDED.equals(intent.getAction())) {
      return;
    }
    String client = intent.getStringExtra(ConnectionIntents.EXTRA_CLIENT_NAME);
    int cause = intent.getIntExtra(ConnectionIntents.EXTRA_CAUSE, -1);
    long timestamp = intent.getLongExtra(ConnectionIntents.EXTRA_TIMESTAMP, -1L);
    try {
      count(client == null ? "unknown" : client, cause, timestamp);
      count("total", cause, timestamp);
    } catch (JSONException e) {
      Logger2.error("AppStateMetricGenerator", "handleIntent",
          Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't count client suspension: ")));
      return;
    }
    save();
  }

  private void count(String key, int cause, long timestamp) throws JSONException {
    JSONObject entry = metrics.optJSONObject(key);
    if (entry == null) {
      entry = new JSONObject();
      metrics.put(key, entry);
    }
    entry.put("suspendedCount", entry.optInt("suspendedCount") + 1);
    if (cause == 1) {
      entry.put("serviceDisconnectedCount", entry.optInt("serviceDisconnectedCount") + 1);
    } else if (cause == 2) {
      entry.put("networkLostCount", entry.optInt("networkLostCount") + 1);
    }
    entry.put("lastSuspendedTimestamp", Math.max(entry.optLong("lastSuspendedTimestamp", -1L), timestamp));
  }

  private void save() {
    try {
      SdkUtils.writeToFile(context, FILE_NAME, metrics.toString().getBytes());
    } catch (IOException e) {
      Logger2.error("AppStateMetricGenerator", "writeToFile",
          Helpers.newBuilder("Unable to write play api client metric to file: ").append(e.getMessage()).toString());
    }
  }

  /** Null when no client was suspended since the last report; the counts then start again. */
  @Override public JSONObject toJson() {
    JSONObject report = metrics.length() == 0 ? null : metrics;
    metrics = new JSONObject();
    save();
    return report;
  }

  @Override public List<String> getTags() {
    return actions;
  }

  @Override public MetricType getDataSource() {
    return MetricType.PlayApiClient;
  }

  @Override public void reset() {
    metrics = new JSONObject();
    File file = new File(SdkUtils.getSdkDirectory(context), FILE_NAME);
    if (!file.delete()) {
      Logger2.info("AppStateMetricGenerator", "deleteMetricFile",
          Helpers.newBuilder("Unable to delete file: ").append(file.getName()).toString());
    }
  }
}
