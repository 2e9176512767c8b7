/*
 * Dumps every stored event row and the total row count to the debug log, only while ConnectionSdk
 * debug mode is on. It reads through its own database reference rather than the inherited db, and
 * a null reference makes the run do nothing.
 */
package com.valsaro.pr.eventcollector.jobs;

import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.EventCollectorDatabase;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrintDBRecordsJob extends Job {

    private EventCollectorDatabase database;
    /**
     * Hours, minutes, seconds and day of month, e.g. 14:05:09 23. One instance is shared by all
     * jobs of this class.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss dd");

    public PrintDBRecordsJob(EventCollectorDatabase eventCollectorDatabase) {
        this.database = eventCollectorDatabase;
        this.name = "PrintDBRecordsJob";
        this.jobId = 1024;
    }

    @Override
    public void runJob() {
        if (ConnectionSdk.getDebug()) {
            try {
                if (database != null) {
                    for (EventReference eventRef : database.getEventDao().selectAllEvents()) {
                        // The formats pad the id to 5 characters, the name to 25 and the JSON to
                        // 20. Longer values are printed whole.
                        Logger2.debug(String.format("record id: %5d insertTime: %s eventName: %25s event: %20s", eventRef.id, dateFormat.format(new Date(eventRef.insertTime)), eventRef.eventName, eventRef.jsonStr));
                    }
                    int eventCount = database.getEventDao().countOfAllEvents();
                    Logger2.debug(String.format("Total Count of events in db: %d", eventCount));
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }
}
