/*
 * Stores one caller-supplied JSON string as an event row under eventType, with no queue lookup,
 * then records the new row id in EventCollectorHistory.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.models.EventReference;

public class AddJsonEventJob extends Job {

    /**
     * Set jsonStr and eventType before runJob; both are copied into the row unchanged.
     */
    public String jsonStr;

    public String eventType;

    public AddJsonEventJob() {
        this.name = "AddJsonEventJob";
        this.jobId = 1015;
    }

    @Override
    public void runJob() {
        try {
            if (EventCollector.getDebug()) {
                Logger2.debug("EventType : " + eventType);
            }

            EventReference reference = new EventReference();
            reference.insertTime = System.currentTimeMillis();
            // 1 marks a row whose JSON arrived ready-made, unlike the 0 that AddEventJob writes.
            reference.hasEnvelope = 1;
            reference.eventName = eventType;
            reference.filter = eventType;
            reference.jsonStr = jsonStr;

            long id = db.getEventDao().insertEvent(reference);

            if (EventCollector.getDebug()) {
                Logger2.debug(String.format("Inserted Record id = %d", id));
            }

            EventCollectorHistory.insert(reference, id);

        } catch (Exception e) {
            // Logs only e.toString(), where the other jobs pass the exception itself to
            // logException.
            Logger2.error(e.toString());
        }
    }

}
