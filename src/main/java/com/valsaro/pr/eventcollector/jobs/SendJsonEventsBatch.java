/*
 * Runs the upload and cleanup jobs in a fixed order on this batch's db, and only when
 * sendJsonEventsJob is set. SendEventsJob runs only if sendJsonEventsJob did not flag
 * terminateScheduling, and expiry removal only if SendEventsJob did not. Queue-length trimming
 * runs afterwards whatever their outcome.
 */
package com.valsaro.pr.eventcollector.jobs;

public class SendJsonEventsBatch extends BatchJob {

    public SendJsonEventsJob sendJsonEventsJob = null;

    public SendEventsJob sendEventsJob = null;

    public RemoveExpiredEventsJob removeExpiredEventsJob = null;

    public RemoveEventsOverQueueLengthJob removeEventsOverQueueLengthJob = null;

    @Override
    public void runJob() {
        if (sendJsonEventsJob != null) {
            // Each child is handed this batch's db right before it runs.
            sendJsonEventsJob.setDb(db);
            sendJsonEventsJob.runJob();
            if (!sendJsonEventsJob.terminateScheduling()) {
                if (sendEventsJob != null) {
                    sendEventsJob.setDb(db);
                    sendEventsJob.runJob();
                    if (removeExpiredEventsJob != null) {
                        if (!sendEventsJob.terminateScheduling()) {
                            removeExpiredEventsJob.setDb(db);
                            removeExpiredEventsJob.runJob();
                        }
                    }
                }
            }
            if (removeEventsOverQueueLengthJob != null) {
                removeEventsOverQueueLengthJob.setDb(db);
                removeEventsOverQueueLengthJob.runJob();
            }
        }
    }

}
