/*
 * Abstract tag source that lists tags, reports its data source, converts itself to JSON, resets
 * and reacts to Intents.
 */
package app.upload;

import android.content.Intent;

import com.gallevo.sdk.detection.MetricType;

import java.util.List;

import org.json.JSONObject;

abstract public class TagSource {

    abstract public List<String> getTags();

    abstract public JSONObject toJson();

    abstract public MetricType getDataSource();

    abstract public void reset();

    abstract public void handleIntent(Intent intent);
}
