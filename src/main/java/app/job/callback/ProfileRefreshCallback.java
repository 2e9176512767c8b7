/*
 * Completion action that logs a successful refresh of the user's own profile; it holds no state,
 * so one shared instance serves every subscription.
 */
package app.job.callback;

import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService;

public final class ProfileRefreshCallback implements io.reactivex.functions.Action {
    public static final ProfileRefreshCallback INSTANCE = new ProfileRefreshCallback();

    @Override
    public final void run() {
        int jobId = ParentalControlsJobIntentService.JOB_ID;
        timber.log.Timber.i("Own profile refreshed successfully", new Object[0]);
    }
}
