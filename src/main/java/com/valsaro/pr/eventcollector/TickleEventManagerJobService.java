/*
 * Records the parameters of each started job so getJobParameters can return them, and logs each
 * step of the job's life.
 */
package com.valsaro.pr.eventcollector;

import android.app.job.JobParameters;
import android.app.job.JobService;

import connection.core.ConnectionSession;
import app.log2.AppLogger;

public class TickleEventManagerJobService extends JobService {
    /** The parameters of the job now running; TickleEventManagerReceiver finishes it with them. */
    private JobParameters jobParameters;

    public JobParameters getJobParameters() {
        return jobParameters;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        this.jobParameters = jobParameters;

        AppLogger.info("TickleEventManagerJobService.onStartJob is running.  Network must be up!");

        String ownerId = ConnectionSession.ownerId;
        AppLogger.info("Error trying to start job since context is null");
        // Returning false tells the system no work is still running for this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        AppLogger.info("TickleEventManagerJobService.onStopJob");
        // Returning true asks the system to reschedule the job after an early stop.
        return true;
    }

    @Override
    public void onDestroy() {
        AppLogger.info("TickleEventManagerJobService.onDestroy");
        super.onDestroy();
    }
}
