package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.core2.Logger2;
import app.core2.SdkUtils;
import app.upload.LocalBroadcaster;
import app.upload.TagSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public-API instrumentation metric: report(context, api) is called by every public SDK
 * method; the generator (registered with MetricsReceiver) counts the calls per method name in its
 * metric file, and toJson hands the counts since the last report to the metric upload.
 */
public class DebugReporter extends TagSource {

    private static final String FILE_NAME = "gallevo_public_api_metrics";
    private static final String PUBLIC_API_EVENT = "public_api_event";
    private static final String EXTRA_API_NAME = "apiName";
    private static final List<String> eventNames = Collections.singletonList(PUBLIC_API_EVENT);

    private final Context context;
    private JSONObject counts;

    public DebugReporter(Context context) {
        this.context = context;
        SdkUtils.migrateLegacyFile(context, FILE_NAME);
        JSONObject saved = SdkUtils.readJsonFromFile(context, FILE_NAME);
        this.counts = saved != null ? saved : new JSONObject();
    }

    /** Records one call of the public API method apiName. */
    public static void report(Context context, String apiName) {
        Logger2.log("PublicApiInstrumentation", "report", "Public api called: %s", apiName);
        if (context == null || apiName == null) {
            return;
        }
        Intent intent = new Intent(PUBLIC_API_EVENT).putExtra(EXTRA_API_NAME, apiName);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    private void saveMetrics() {
        try {
            SdkUtils.writeToFile(context, FILE_NAME, counts.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.error("DebugReporter", "writeToFile", e, "Unable to write public api metric: %s",
                    e.getMessage());
        }
    }

    @Override
    public List<String> getTags() {
        return eventNames;
    }

    /** The counts since the last report ({api: calls}); the counts start again from zero. */
    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            Iterator<String> keys = counts.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject total = new JSONObject();
                total.put("total", counts.getInt(key));
                result.put(key, total);
            }
        } catch (JSONException e) {
            Logger2.error("DebugReporter", "toJson", e, "Unable to build public api metric: %s",
                    e.getMessage());
        }
        counts = new JSONObject();
        saveMetrics();
        return result;
    }

    @Override
    public MetricType getDataSource() {
        return MetricType.PublicApiInstrumentation;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null || !PUBLIC_API_EVENT.equals(intent.getAction())) {
            return;
        }
        String apiName = intent.getStringExtra(EXTRA_API_NAME);
        if (apiName == null) {
            return;
        }
        try {
            counts.put(apiName, counts.optInt(apiName, 0) + 1);
        } catch (JSONException e) {
            return;
        }
        saveMetrics();
    }

    @Override
    public void reset() {
        counts = new JSONObject();
        File file = new File(SdkUtils.getSdkDirectory(context), FILE_NAME);
        if (!file.delete()) {
            Logger2.info("DebugReporter", "deleteMetricFile", "Unable to delete public api metric file: %s",
                    file.getName());
        }
    }
}
