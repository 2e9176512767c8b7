/*
 * Holds the collector settings that Gson reads from JSON and turns an event name into a queue.
 * findQueueForEvent walks the mappings in list order and takes the first whose pattern matches. It
 * passes that mapping's queue name to findQueueByName, which scans the queue list for an exact
 * name match. Fields with initializers keep those defaults when the JSON leaves the key out,
 * because Gson builds the object through the no-argument constructor.
 */
package app.eventcollector.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EventCollectorConfig implements Serializable {
    /**
     * findQueueByName iterates this list directly, so it must be non-null whenever a non-null name
     * is looked up.
     */
    @SerializedName("queues")
    @Expose
    private List<QueueConfig> queues;

    /**
     * List order decides ties, because the first matching mapping wins; a null list makes every
     * event lookup return null.
     */
    @SerializedName("event_mappings")
    @Expose
    private List<EventMapping> eventMappings;

    @SerializedName("keep_alive")
    @Expose
    private boolean keepAlive = true;

    @SerializedName("event_collector_sending")
    @Expose
    private boolean eventCollectorSending = true;

    @SerializedName("envelope_size")
    @Expose
    private int envelopeSize = 50;

    public boolean getKeepAlive() {
        return keepAlive;
    }

    /**
     * String.matches needs the pattern to cover the whole name, so "page_.*" matches "page_view"
     * but "page" does not; if the first match names an unknown queue, null comes back without
     * trying later mappings.
     */
    public QueueConfig findQueueForEvent(String eventName) {
        if (eventName != null && eventMappings != null)
            for (EventMapping mapping : eventMappings)
                if (eventName.matches(mapping.getEventTypePattern()))
                    return findQueueByName(mapping.getQueueName());

        return null;
    }

    public QueueConfig findQueueByName(String queueName) {
        if (queueName == null)
            return null;

        for (QueueConfig queue : this.queues)
            if (queueName.equals(queue.getName()))
                return queue;

        return null;
    }
}
