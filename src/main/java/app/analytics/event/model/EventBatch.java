/*
 * Carries a list of EventSource items along with the client event fields inherited from
 * ClientEventBase.
 */
package app.analytics.event.model;

import app.analytics.event.base.ClientEventBase;

import java.util.List;
import com.google.gson.annotations.Expose;

public class EventBatch extends ClientEventBase{
    @Expose public List<EventSource> events;

    public EventBatch(){}
}
