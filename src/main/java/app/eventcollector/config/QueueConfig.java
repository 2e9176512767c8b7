package app.eventcollector.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Per-queue limits and destination, keyed in JSON by the snake_case names below. Queues are looked
 * up by name.
 */
public class QueueConfig {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("max_queue_length")
    @Expose
    private int maxQueueLength;
    @SerializedName("max_age")
    @Expose
    private int maxAge;
    @SerializedName("collection_duration")
    @Expose
    private int collectionDuration;
    @SerializedName("endpoint")
    @Expose
    private String endpoint;

    public String getName() {
        return name;
    }

    public int getMaxQueueLength() {
        return maxQueueLength;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getCollectionDuration() {
        return collectionDuration;
    }

    public String getEndpointUrl() {
        // a queue without its own endpoint sends to the collector's default one
        return endpoint != null ? endpoint : com.valsaro.pr.eventcollector.config.EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT;
    }
}
