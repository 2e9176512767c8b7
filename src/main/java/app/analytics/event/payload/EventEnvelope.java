/*
 * Adds event data and a timestamp to EventDetails, so one object holds the device, event, location
 * and payload fields. The event data is typed as ClientEventBase, so a subclass such as EventBatch
 * also fits.
 */
package app.analytics.event.payload;

import app.analytics.event.base.ClientEventBase;
import com.google.gson.annotations.Expose;

public class EventEnvelope extends EventDetails{
    public void setEventData(ClientEventBase eventData) {
        this.eventData = eventData;
    }

    public EventEnvelope withEventData(ClientEventBase eventData){
        this.eventData = eventData;
        return this;
    }

    @Expose
    @b.l.f.o.c("event_data")
    private ClientEventBase eventData;

    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    @Expose
    @b.l.f.o.c("timestamp")
    private java.util.Date timestamp;
}
