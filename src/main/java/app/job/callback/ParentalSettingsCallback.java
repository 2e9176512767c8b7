package app.job.callback;

import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService;

public final class ParentalSettingsCallback implements u2.d.e0.a {
    public static final ParentalSettingsCallback INSTANCE = new ParentalSettingsCallback();

    @Override
    public final void run() {
        int jobId = ParentalControlsJobIntentService.JOB_ID;
        timber.log.Timber.i("Parental control settings downloaded successfully", new Object[0]);
    }
}
