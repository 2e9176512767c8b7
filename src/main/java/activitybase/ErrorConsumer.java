/*
 * Rx error consumer for onboarding. It logs the throwable under the activity's tag, starts the
 * activity for the PresentationActivity id through startActivityById, then finishes the current
 * activity.
 */
package activitybase;

import app.resources.StringResources;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final SyncOnboardingActivity activity;

    @Override
    public final void accept(Object object) {
        SyncOnboardingActivity syncOnboardingActivity = this.activity;
        Throwable th = (Throwable) object;
        timber.log.Timber.tag(syncOnboardingActivity.logTag).e(th);
        syncOnboardingActivity.startActivityById(StringResources.PresentationActivity);
        syncOnboardingActivity.finish();
    }

    public ErrorConsumer(SyncOnboardingActivity activity) {
        this.activity = activity;
    }
}
