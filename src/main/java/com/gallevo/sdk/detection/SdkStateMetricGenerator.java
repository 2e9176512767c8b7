package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.EnumPair;
import app.upload.TagSource;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts the trip state machine's transitions (TripStateMachine broadcasts each as an EnumPair),
 * keyed "FROM->TO", plus their total. The counts are kept in "gallevo_tsmTransitionMetricFile", so
 * they outlive the process; each report covers the transitions since the previous one.
 */
public class SdkStateMetricGenerator extends TagSource {

  private static final String ACTION = "trip_state_machine_transition_event";
  private static final String FILE_NAME = "gallevo_tsmTransitionMetricFile";
  private static final List<String> actions = Collections.singletonList(ACTION);

  private final Context context;
  private JSONObject counts;

  public SdkStateMetricGenerator(Context context) {
    this.context = context;
    SdkUtils.migrateLegacyFile(context, FILE_NAME);
    JSONObject stored = SdkUtils.readJsonFromFile(context, FILE_NAME);
    this.counts = stored == null ? new JSONObject() : stored;
  }

  @Override public void handleIntent(Intent intent) {
    if (!ACTION.equals(intent.getAction())) {
      return;
    }
    EnumPair transition = intent.getParcelableExtra(ACTION);
    if (transition == null || transition.startType == null || transition.endType == null) {
      return;
    }
    String key = transition.getStartName() + "->" + transition.getEndName();
    try {
      counts.put(key, counts.optInt(key) + 1);
      counts.put("total", counts.optInt("total") + 1);
    } catch (JSONException e) {
      Logger2.error("SdkStateMetricGenerator", "handleIntent",
          Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't count transition: ")));
      return;
    }
    save();
  }

  private void save() {
    try {
      SdkUtils.writeToFile(context, FILE_NAME, counts.toString().getBytes());
    } catch (IOException e) {
      Logger2.error("SdkStateMetricGenerator", "writeToFile",
          Helpers.newBuilder("Unable to write transition metric to file: ").append(e.getMessage()).toString());
    }
  }

  /** Null when there was no transition since the last report; the counts then start again. */
  @Override public JSONObject toJson() {
    JSONObject report = counts.length() == 0 ? null : counts;
    counts = new JSONObject();
    save();
    return report;
  }

  @Override public List<String> getTags() {
    return actions;
  }

  @Override public MetricType getDataSource() {
    return MetricType.TripStateMachineTransition;
  }

  @Override public void reset() {
    counts = new JSONObject();
    File file = new File(SdkUtils.getSdkDirectory(context), FILE_NAME);
    if (!file.delete()) {
      Logger2.info("SdkStateMetricGenerator", "deleteMetricFile",
          Helpers.newBuilder("Unable to delete file: ").append(file.getName()).toString());
    }
  }
}
