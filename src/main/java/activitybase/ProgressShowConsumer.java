/*
 * Rx consumer that ignores the emitted value and shows the activity's progress dialog as
 * non-cancelable.
 */
package activitybase;

import io.reactivex.functions.Consumer;

public final class ProgressShowConsumer implements Consumer {
    public final SyncOnboardingActivity activity;

    @Override
    public final void accept(Object object) {
        this.activity.setProgressVisible(true, null);
    }

    public ProgressShowConsumer(SyncOnboardingActivity activity) {
        this.activity = activity;
    }
}
