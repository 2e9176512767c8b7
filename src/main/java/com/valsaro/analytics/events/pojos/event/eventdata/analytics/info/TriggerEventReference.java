/*
 * Pairs an event type string with a client event id, serialized by Gson under event_type and
 * client_event_id; the with methods assign a field and return the same instance for chaining.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TriggerEventReference {

    @SerializedName("event_type")
    @Expose
    private String eventType;
    /**
     * Neither value is checked, so an empty or null id passes through unchanged.
     */
    @SerializedName("client_event_id")
    @Expose
    private String clientEventId;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public TriggerEventReference withEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public String getClientEventId() {
        return clientEventId;
    }

    public void setClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
    }

    public TriggerEventReference withClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
        return this;
    }

}
