/*
 * Completion action that only logs that parental control settings downloaded; it holds no state,
 * so one shared instance serves every use.
 */
package app.job.callback;

import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService;

public final class ParentalSettingsCallback implements io.reactivex.functions.Action {
    public static final ParentalSettingsCallback INSTANCE = new ParentalSettingsCallback();

    @Override
    public final void run() {
        int jobId = ParentalControlsJobIntentService.JOB_ID;
        timber.log.Timber.i("Parental control settings downloaded successfully", new Object[0]);
    }
}
