/*
 * Keeps running network call statistics, grouped by reason and network type, in a JSON object held
 * in memory and mirrored to a file in the SDK directory. Each network_event intent updates the
 * object through recordMetric and rewrites the file right away. toJson hands back the stored
 * statistics and starts a fresh empty set, and reset discards both the object and the file.
 * NetworkMetrics does the per-bucket arithmetic, reading a bucket from JSON, folding in one event
 * and writing it back.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.TagSource;
import app.upload.TripMarker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkMetricGenerator extends TagSource {

    /**
     * The only tag this source declares; handleIntent ignores every other action.
     */
    private static final List<String> supportedEvents = Collections.singletonList("network_event");
    private Context context;
    /**
     * Laid out as reason, then wifi, data or total, then success, failure or total, where each
     * leaf holds numCalls, averageLatency and numBytes; a top-level total key sums all reasons.
     */
    private JSONObject metricsJson;

    public NetworkMetricGenerator(Context context) {
        this.context = context;
        // Migration runs before loadMetricFile, so the existence check there happens only after
        // the legacy file has been dealt with.
        SdkUtils.migrateLegacyFile(context, "gallevo_network_metric_file");
        loadMetricFile();
    }

    private void loadMetricFile() {
        File file = new File(SdkUtils.getSdkDirectory(context), "gallevo_network_metric_file");
        if (!file.exists()) {
            // A missing file is created at once with an empty object, so later reads find a file.
            metricsJson = new JSONObject();
            saveMetricFile();
        } else {
            metricsJson = SdkUtils.readJsonFromFile(context, "gallevo_network_metric_file");
        }
    }

    /**
     * Write errors are only logged; the in-memory object keeps its updates even when the file
     * falls behind.
     */
    private void saveMetricFile() {
        try {
            // getBytes without an argument encodes with the platform default charset.
            SdkUtils.writeToFile(context, "gallevo_network_metric_file", metricsJson.toString().getBytes());
        } catch (FileNotFoundException e) {
            Logger2.log("NetworkMetricGenerator", "writeToFile", Helpers.newBuilder("Error opening network metric file: ").append(e.getMessage()).toString());
        } catch (IOException e) {
            Logger2.log("NetworkMetricGenerator", "writeToFile", Helpers.newBuilder("Unable to close network metric output stream: ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("network_event")) {
            TripMarker marker = intent.getParcelableExtra("network_event");
            try {
                // Guards against a failed earlier load leaving the object null; statistics
                // gathered before that point are not recovered.
                if (metricsJson == null) {
                    Logger2.log("NetworkMetricGenerator", "processIntent", "Network metrics Json is NULL. Initializing.");
                    metricsJson = new JSONObject();
                }
                // Both the reason key and the shared total key must exist before recordMetric,
                // which reads them with getJSONObject and would throw otherwise.
                if (!metricsJson.has(marker.reason)) {
                    metricsJson.put(marker.reason, new JSONObject());
                }
                if (!metricsJson.has("total")) {
                    metricsJson.put("total", new JSONObject());
                }

                // One event is counted under its own reason and again under total. Because
                // recordMetric updates four buckets, eight leaves change; for a reason of upload
                // they are upload and total, each with the network type and total, and each of
                // those with the outcome and total.
                recordMetric(marker, marker.reason);
                recordMetric(marker, "total");
                saveMetricFile();
            } catch (JSONException e) {
                Logger2.log("NetworkMetricGenerator", "processIntent", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Unable to update network metrics Json object: ")));
            }
        }
    }

    @Override
    public JSONObject toJson() {
        // Read-and-clear: the stored statistics are returned, then both memory and file are reset
        // to an empty object, so a second call right after returns an empty set.
        JSONObject json = SdkUtils.readJsonFromFile(context, "gallevo_network_metric_file");
        metricsJson = new JSONObject();
        saveMetricFile();
        return json;
    }

    @Override
    public List<String> getTags() {
        return supportedEvents;
    }

    @Override
    public MetricType getDataSource() {
        return MetricType.NetworkUsage;
    }

    /**
     * Updates the leaves for the marker's network type and for the reason's total, each at the
     * outcome key and at the aggregate total key. Missing sub-objects are created first, because
     * getJSONObject throws on an absent key.
     */
    private void recordMetric(TripMarker marker, String reason) throws JSONException  {
        JSONObject reasonObject = metricsJson.getJSONObject(reason);
        if (!reasonObject.has("wifi")) {
            reasonObject.put("wifi", new JSONObject());
        }
        if (!reasonObject.has("data")) {
            reasonObject.put("data", new JSONObject());
        }
        if (!reasonObject.has("total")) {
            reasonObject.put("total", new JSONObject());
        }

        // isFinal picks the wifi column over data, and isManual picks success over failure.
        String networkType = marker.isFinal ? "wifi" : "data";
        String key = marker.isManual ? "success" : "failure";

        // Only the chosen network type gets its buckets filled in; the other one stays an empty
        // object until an event of that type arrives.
        JSONObject attemptTypeObject = reasonObject.getJSONObject(networkType);
        // Make sure the default subobjects are set.
        ensureMetricBuckets(attemptTypeObject);

        // Update the metrics
        JSONObject metricObject = attemptTypeObject.getJSONObject(key);

        // Each bucket is parsed, changed and replaced with a new JSON object rather than edited in
        // place.
        NetworkMetrics metrics = new NetworkMetrics(metricObject);
        metrics.addEvent(marker);
        attemptTypeObject.put(key, metrics.toJson());

        // Update the totals
        JSONObject totalObject = attemptTypeObject.getJSONObject("total");
        metrics = new NetworkMetrics(totalObject);
        metrics.addEvent(marker);
        attemptTypeObject.put("total", metrics.toJson());

        // Repeat the above two steps for the reason's total bucket.
        attemptTypeObject = reasonObject.getJSONObject("total");
        // The reason's total object needs the same three buckets before it can be read.
        ensureMetricBuckets(attemptTypeObject);

        // Success/failure
        metricObject = attemptTypeObject.getJSONObject(key);
        metrics = new NetworkMetrics(metricObject);
        metrics.addEvent(marker);
        attemptTypeObject.put(key, metrics.toJson());

        // Totals
        totalObject = attemptTypeObject.getJSONObject("total");
        metrics = new NetworkMetrics(totalObject);
        metrics.addEvent(marker);
        attemptTypeObject.put("total", metrics.toJson());
    }

    /**
     * Adds zeroed success, failure and total buckets where missing and leaves existing ones
     * untouched, so repeat calls never reset counts.
     */
    private void ensureMetricBuckets(JSONObject metricObject) throws JSONException {
        if (!metricObject.has("success")) {
            JSONObject obj = new NetworkMetrics(0, 0, 0).toJson();
            metricObject.put("success", obj);
        }
        if (!metricObject.has("failure")) {
            JSONObject obj = new NetworkMetrics(0, 0, 0).toJson();
            metricObject.put("failure", obj);
        }
        if (!metricObject.has("total")) {
            JSONObject obj = new NetworkMetrics(0, 0, 0).toJson();
            metricObject.put("total", obj);
        }
    }

    @Override
    public void reset() {
        // Unlike toJson, this deletes the file instead of writing an empty one; a later save or a
        // new instance recreates it.
        metricsJson = new JSONObject();
        File file = new File(SdkUtils.getSdkDirectory(context), "gallevo_network_metric_file");
        // delete also returns false when the file is already absent, so this warning can appear
        // after toJson-free sessions where no file was written.
        if (!file.delete()) {
            Logger2.warn("NetworkMetricGenerator", "deleteMetricFile", Helpers.newBuilder("Unable to delete file: ").append(file.getName()).toString());
        }
    }

    // Call count, running average latency and byte count of one metric bucket.
    private static class NetworkMetrics {
        private int numCalls;
        /**
         * Stored as a long but read back with getInt in the JSON constructor.
         */
        private long averageLatency;
        private int numBytes;

        NetworkMetrics(int numCalls, long averageLatency, int numBytes) {
            this.numCalls = numCalls;
            this.averageLatency = averageLatency;
            this.numBytes = numBytes;
        }

        // Fields that cannot be read stay 0.
        NetworkMetrics(JSONObject json) {
            try {
                numCalls = json.getInt("numCalls");
                averageLatency = json.getInt("averageLatency");
                numBytes = json.getInt("numBytes");
            } catch (JSONException e) {
                Logger2.error("NetworkMetricGenerator", "NetworkMetrics", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Couldn't extract field from JSON object when creating metric: ")));
            }
        }

        void addEvent(TripMarker marker) {
            numCalls++;
            // Running mean with integer division: with 2 calls averaging 100 and a new latency of
            // 400, numCalls becomes 3 and the average (100 times 2 plus 400) divided by 3 gives
            // 200; with 1 call at 100 and a new value of 201, 301 divided by 2 truncates to 150.
            averageLatency = (averageLatency * (numCalls - 1) + marker.endTime) / numCalls;
            // The upload event's TripMarker carries the byte count in startTime and the latency in
            // endTime (UploaderTask.broadcastNetworkEvent). The sum is narrowed to int.
            numBytes = (int) (numBytes + marker.startTime);
        }

        /**
         * Returns null instead of throwing when a put fails, so callers get either a complete
         * object or null.
         */
        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("numCalls", numCalls);
                json.put("averageLatency", averageLatency);
                json.put("numBytes", numBytes);
            } catch (JSONException e) {
                Logger2.log("NetworkMetricGenerator$NetworkMetrics", "toJson", Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("Error occurred when creating network metric JSON: ")));
                return null;
            }
            return json;
        }
    }
}
