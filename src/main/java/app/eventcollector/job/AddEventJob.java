/*
 * Stores incoming event envelopes. execute resolves each envelope's event type to a queue through
 * config and serializes accepted envelopes with the shared GSON, which leaves out pageName fields.
 * It writes each one as an EventReference row in its own transaction on the database inherited
 * from EventCollectorJob. Envelopes with no queue, or whose queue is named delete_immediately, are
 * logged as errors and not stored. events, config and database must be set before execute; an
 * exception stops the remaining envelopes, but rows already committed stay.
 */
package app.eventcollector.job;

import app.analytics.event.payload.EventEnvelope;
import app.eventcollector.config.EventCollectorConfig;
import app.eventcollector.config.QueueConfig;
import app.eventcollector.store.EventReference;
import app.eventcollector.store.EventReferenceDaoImpl;
import app.log2.AppLogger;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class AddEventJob extends EventCollectorJob {

    /**
     * Serialization exclusion used by EventCollectorJob.GSON: a field named pageName in any class
     * is left out of the JSON, while no whole class is ever skipped.
     */
    public static class PageNameFilter implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getName().equals("pageName");
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    }

    public List<EventEnvelope> events;

    public AddEventJob() {
        jobName = "AddEventJob";
    }

    public AddEventJob(EventCollectorConfig collectorConfig) {
        jobName = "AddEventJob";
        this.config = collectorConfig;
    }

    public EventCollectorConfig config;

    @Override
    public void execute() {
        try {
            for (EventEnvelope envelope : events) {
                String eventType = envelope.getEventType();
                QueueConfig queue = config.findQueueForEvent(eventType);
                // Example: a mapping from "debug_.*" to the queue delete_immediately sends
                // "debug_tap" to the else branch, so it is logged and not stored.
                if (queue != null && !queue.getName().equals("delete_immediately")) {
                    EventReference event = new EventReference();
                    event.insertTime = System.currentTimeMillis();
                    // New rows start with hasEnvelope 0, and eventName and filter both take the
                    // raw event type.
                    event.hasEnvelope = 0;
                    AppLogger.info("EventManager.AddEvent: " + eventType);
                    event.eventName = eventType;
                    event.filter = eventType;

                    event.jsonStr = GSON.toJson(envelope);
                    AppLogger.info(event.jsonStr);

                    // If the DAO is another implementation the cast throws ClassCastException,
                    // which the outer catch logs, ending the loop.
                    EventReferenceDaoImpl dao = (EventReferenceDaoImpl) database.getEventReferenceDao();
                    dao.__db.assertNotSuspendingTransaction();
                    // The finally ends the transaction even when the call throws, and
                    // setTransactionSuccessful is reached only after the call returns.
                    dao.__db.beginTransaction();
                    try {
                        dao.__insertionAdapterOfEventReference.g(event);
                        dao.__db.setTransactionSuccessful();
                    } finally {
                        dao.__db.endTransaction();
                    }
                    ReentrantLock lock = EventCollectorHistory.lock;
                } else {
                    // A null event type finds no queue, so it lands here and is printed as "null".
                    AppLogger.error(String.format("Event %s is not be inserted since queue is: %s",
                            eventType == null ? "null" : eventType,
                            queue == null ? "no queue for event" : queue.getName()));
                }
            }
        } catch (Exception e) {
            AppLogger.logThrowable(e);
        }
    }
}
