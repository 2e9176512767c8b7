/*
 * Gathers SDK metrics by routing local broadcasts to a fixed list of TagSource handlers. When more
 * than 86400000 of clock time has passed, it saves each handler's collected JSON as an "SdkMetric"
 * debug item. The constructor registers for the union of all handler tags. onIntent first flushes
 * when the period has elapsed, then passes the intent to every handler. A stored timestamp, where
 * -1 means unset, marks the start of the current period across restarts.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.drive.callback.DiagnosticsReporter;
import app.upload.DebugDataStore;
import app.upload.LocalBroadcaster;
import app.upload.LocalReceiver;
import app.drive.event.upload.SdkPreferences;
import app.upload.TagSource;
import app.upload.TripDataStore;

import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MetricsReceiver extends LocalReceiver {

  private final Context context;
  private List<TagSource> handlers;
  private final TripDataStore dispatcher;
  /**
   * Cleared by stop so intents delivered after unregistering are dropped.
   */
  private boolean active = true;
  private final SdkPreferences timestampStore;

  public MetricsReceiver(Context context, TripDataStore dispatcher) {
    this.context = context;
    this.dispatcher = dispatcher;
    SdkPreferences.getInstance(context);
    this.timestampStore = SdkPreferences.sInstance;
    // Seeds the period start on first use, so the first flush waits a full period.
    if (timestampStore.getLastSdkMetricTimestamp() == -1) {
      timestampStore.setLastSdkMetricTimestamp(Clock.now());
    }
    handlers = createHandlers(context, dispatcher);
    // Create intent filter
    IntentFilter filter = new IntentFilter();
    for (TagSource handler : handlers) {
      for (String action : handler.getTags()) {
        filter.addAction(action);
      }
    }
    register(LocalBroadcaster.getInstance(context), filter);
  }

  public void stop() {
    unregister(LocalBroadcaster.getInstance(context));
    active = false;
  }

  @Override
  public void onIntent(Context context, Intent intent) {
    if (!active) {
      return;
    }
    long now = Clock.now();
    long lastTimestamp = timestampStore.getLastSdkMetricTimestamp();
    // Covers a timestamp that was cleared after construction.
    if (lastTimestamp == -1) {
      timestampStore.setLastSdkMetricTimestamp(now);
      lastTimestamp = now;
    }
    // With a last timestamp of 0, now 86400001 flushes and now 86400000 does not.
    if (now - lastTimestamp > 86400000L) {
      for (TagSource handler : handlers) {
        JSONObject metric = handler.toJson();
        // A handler with nothing to report returns null and is skipped.
        if (metric == null) {
          continue;
        }
        MetricType dataType = handler.getDataSource();
        final JSONObject metadata = DiagnosticsReporter.buildMetadata(timestampStore, lastTimestamp, now);
        try {
          metadata.put("metricType", dataType.value);
        } catch (JSONException ignored) {
        }
        dispatcher.debugStore.saveItem(new DebugDataStore.DebugItem("SdkMetric", metadata, metric));
      }
      // Updated only after all handlers have flushed, so each period is closed once.
      timestampStore.setLastSdkMetricTimestamp(now);
    }
    // Runs after the flush, so the triggering event counts toward the new period; each handler
    // filters actions itself.
    for (TagSource handler : handlers) {
      handler.handleIntent(intent);
    }
  }

  public static void clearAll(Context context) {
    // Handlers are built only to call reset, which needs no dispatcher.
    List<TagSource> handlers = createHandlers(context, null);
    for (TagSource handler : handlers) {
      handler.reset();
    }
  }

  /**
   * The list order fixes the order of flushing and of intent dispatch.
   */
  public static List<TagSource> createHandlers(
      Context context, TripDataStore dispatcher) {
    ArrayList<TagSource> handlers = new ArrayList<TagSource>();
    handlers.add(new NetworkMetricGenerator(context));
    handlers.add(new InDetectionStateMetricGenerator(context));
    handlers.add(new GpsUsageMetricGenerator(context));
    handlers.add(new CpuMetricGenerator(context));
    handlers.add(new ActivityUsageMetric(dispatcher));
    handlers.add(new JobSchedulerMetricGenerator(context));
    handlers.add(new SdkStateMetricGenerator(context));
    handlers.add(new DriveResumeMetricGenerator(context));
    handlers.add(new DiskUsageMetricGenerator(context));
    handlers.add(new AppStateMetricGenerator(context));
    handlers.add(new DebugReporter(context));
    handlers.add(new CollisionCallbackLatencyGenerator(context));
    handlers.add(new GeofenceBreachMetricGenerator(context));
    return handlers;
  }
}
