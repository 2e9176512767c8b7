package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub schema to create links between events via their client generated ID
 * 
 */
public class TriggerEvent {


    /**
     * A client generated event ID
     * 
     */
    @SerializedName("client_event_id")
    @Expose
    private String clientEventId;

    /**
     * Type of the referenced event
     * 
     */
    @SerializedName("event_type")
    @Expose
    private String eventType;

    /**
     * A client generated event ID
     * 
     */
    public TriggerEvent withClientEventId(String clientEventId) {
        // Stored as given; nothing here checks it against the ID of any sent event.
        this.clientEventId = clientEventId;
        return this;
    }

    /**
     * Type of the referenced event
     * 
     */
    public TriggerEvent withEventType(String eventType) {
        // Free-form string; no set of allowed event types is enforced here.
        this.eventType = eventType;
        return this;
    }

}
