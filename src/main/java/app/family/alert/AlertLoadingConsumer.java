package app.family.alert;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class AlertLoadingConsumer implements io.reactivex.functions.Consumer<u2.d.c0.c> {

    public final FamilyAlertActivity activity;

    public AlertLoadingConsumer(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on subscribe: shows progress and stops the countdown so it does not keep running during
     * the request.
     */
    @Override
    public final void accept(u2.d.c0.c disposable) {
        activity.setProgressVisible(true, null);
        activity.stopCountdown();
    }
}
