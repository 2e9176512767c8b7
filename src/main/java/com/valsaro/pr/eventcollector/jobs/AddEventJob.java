/*
 * Serializes each envelope in clientSideEvents with a Gson that writes dates through
 * UtcDateTypeAdapter. Each envelope whose type resolves to a usable queue is inserted through the
 * event DAO of the inherited db. Each stored row is then passed with its new id to
 * EventCollectorHistory.insert. The list, the config and db must all be set before runJob.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.typeadapters.UtcDateTypeAdapter;
import app.analytics.event.payload.EventEnvelope;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventReference;

import app.eventcollector.config.QueueConfig;

import java.util.Date;
import java.util.List;

/**
 * Turns each EventEnvelope into an EventReference row in the event DB. Events whose type maps to
 * no queue, or to the queue "delete_immediately", are skipped and only logged.
 */
public class AddEventJob extends Job {

    /**
     * Resolves an event type string to its QueueConfig; the no-argument constructor leaves it
     * null.
     */
    protected EventCollectorConfig eventCollectorConfig;
    public List<EventEnvelope> clientSideEvents;

    /**
     * Leaves name, jobId and the config unset; a subclass or caller has to supply them.
     */
    public AddEventJob() {
    }

    public AddEventJob(EventCollectorConfig eventCollectorConfig) {
        this.name = "AddEventJob";
        this.jobId = 1003;
        this.eventCollectorConfig = eventCollectorConfig;
    }

    @Override
    public void runJob() {
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

            for (EventEnvelope clientSideEvent : clientSideEvents) {
                String eventType = clientSideEvent.getEventType();
                QueueConfig queue = eventCollectorConfig.getQueueForEventTypeStr(eventType);
                if (queue != null && !queue.getName().equals("delete_immediately")) {
                    EventReference reference = new EventReference();
                    reference.insertTime = System.currentTimeMillis();
                    // Stored as 0 here, whereas AddJsonEventJob stores ready-made JSON strings
                    // with 1.
                    reference.hasEnvelope = 0;
                    reference.eventName = eventType;
                    reference.filter = eventType;
                    reference.jsonStr = gson.toJson(clientSideEvent);

                    //json printout
                    if (EventCollector.getDebug()) {
                        // Re-parses the stored JSON only to pretty-print it for the debug log; the
                        // stored string is not changed.
                        JsonElement el = new JsonParser().parse(reference.jsonStr);
                        String toPrint = new GsonBuilder().setPrettyPrinting()
                                .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
                                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
                                .toJson(el);
                        if (EventCollector.getDebug()) {
                            Logger2.debug(String.format("%s Saving To Event DB : %s", eventType, toPrint));
                        }
                    }

                    // The returned row id ties the history entry to this database row.
                    long id = db.getEventDao().insertEvent(reference);
                    EventCollectorHistory.insert(reference, id);

                    if (EventCollector.getDebug()) {
                        Logger2.debug(String.format("Inserted Record id = %d", id));
                    }

                    // Once the row is stored and recorded in history, the reference no longer
                    // holds its JSON string.
                    reference.jsonStr = null;
                } else {
                    Logger2.warn(String.format("Event %s is not be inserted since queue is: %s", (eventType == null ? "null" : eventType), queue == null ? "no queue for event" : queue.getName()));
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole loop, so envelopes after the failing one are not
            // inserted in this run.
            Logger2.logException(e);
        }
    }
}
