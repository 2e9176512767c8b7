/*
 * Placeholder job with id 1018 whose runJob does nothing when scheduled.
 */
package com.valsaro.pr.eventcollector.jobs;

public class TickleEventManagerJob extends Job {


    public TickleEventManagerJob() {
        this.name = "TicketEventManagerJob";
        this.jobId = 1018;
    }

    @Override
    public void runJob() {
        // nothing to do
    }


}
