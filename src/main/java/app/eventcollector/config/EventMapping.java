/*
 * Gson-filled pair that ties an event-type regular expression to a queue name;
 * EventCollectorConfig.findQueueForEvent matches the pattern against the whole event name, then
 * looks the queue up by this name.
 */
package app.eventcollector.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventMapping {
    @SerializedName("event_type_pattern")
    @Expose
    private String eventTypePattern;
    @SerializedName("queue_name")
    @Expose
    private String queueName;

    public String getEventTypePattern() {
        return eventTypePattern;
    }

    public String getQueueName() {
        return queueName;
    }
}
