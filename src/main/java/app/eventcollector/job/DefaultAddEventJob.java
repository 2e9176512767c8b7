/*
 * Starts with an empty events list, so execute can run before any envelope is added; with nothing
 * to loop over, the null config is never read.
 */
package app.eventcollector.job;

import app.analytics.event.payload.EventEnvelope;

import java.util.ArrayList;

public class DefaultAddEventJob extends AddEventJob {
    /**
     * The implicit super() leaves jobName as "AddEventJob", not this class's simple name.
     */
    public DefaultAddEventJob() {
        this.events = new ArrayList<EventEnvelope>();
    }
}
