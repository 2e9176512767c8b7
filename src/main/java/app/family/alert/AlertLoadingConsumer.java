/*
 * Runs when the family alert request is subscribed: it shows the progress indicator and stops the
 * countdown, so the countdown is halted once sending begins.
 */
package app.family.alert;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class AlertLoadingConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    public final FamilyAlertActivity activity;

    public AlertLoadingConsumer(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        activity.setProgressVisible(true, null);
        activity.stopCountdown();
    }
}
