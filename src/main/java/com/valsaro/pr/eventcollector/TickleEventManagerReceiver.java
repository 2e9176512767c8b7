/*
 * When the broadcast it is registered for arrives, it tells the owning
 * TickleEventManagerJobService that its current job is finished, asking for a reschedule. It then
 * unregisters itself, so each registration handles only one broadcast.
 */
package com.valsaro.pr.eventcollector;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.pr.androidcommon.logging.Logger2;

public class TickleEventManagerReceiver extends BroadcastReceiver {

    private TickleEventManagerReceiver() { }
    private TickleEventManagerJobService service = null;

    protected TickleEventManagerReceiver(TickleEventManagerJobService jobService) {
        service = jobService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug("EventManager cycle is complete. Stopping TickleEventManagerJobService.");

        if (service != null) {
            JobParameters jobParameters = service.getJobParameters();
            if (jobParameters != null) {
                Logger2.debug( "Call jobFinished.");
                // Passing true as the second argument asks JobScheduler to reschedule the job.
                service.jobFinished(jobParameters, true);
            } else {
                Logger2.debug("JobService parameters are null.");
            }
        } else {
            Logger2.debug("JobService was set to null.");
        }

        // Runs even when there is no service or no parameters, so the receiver never fires twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
