/*
 * An AddEventJob that owns its event list. Callers queue envelopes with addEvent and check
 * hasEvents, and runJob then inserts the whole list. runJob does not empty the list, so
 * clearEvents is needed before refilling, or the same envelopes are inserted again.
 */
package com.valsaro.pr.eventcollector.jobs;

import app.analytics.event.payload.EventEnvelope;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;

import java.util.ArrayList;

public class InsertTrustedCollectorEvents extends AddEventJob {

    public InsertTrustedCollectorEvents() {
        clientSideEvents = new ArrayList<>();
    }

    public InsertTrustedCollectorEvents(EventCollectorConfig eventCollectorConfig) {
        super(eventCollectorConfig);
        // Overrides the name and id set by the AddEventJob constructor.
        this.name = "InsertTrustedCollectorEvents";
        this.jobId = 1021;
        this.eventCollectorConfig = eventCollectorConfig;
        clientSideEvents = new ArrayList<>();
    }

    public void addEvent(EventEnvelope event) {
        clientSideEvents.add(event);
    }

    public void clearEvents() {
        clientSideEvents.clear();
    }

    public boolean hasEvents() {
        return clientSideEvents != null && clientSideEvents.size() > 0;
    }

    public void setConfiguration(EventCollectorConfig eventCollectorConfig) {
        this.eventCollectorConfig = eventCollectorConfig;
    }
}
