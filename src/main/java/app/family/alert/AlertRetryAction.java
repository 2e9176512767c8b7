/*
 * Rx action for the family alert screen that only hides the progress indicator; nothing else about
 * the screen or the countdown changes.
 */
package app.family.alert;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class AlertRetryAction implements io.reactivex.functions.Action {

    public final FamilyAlertActivity activity;

    public AlertRetryAction(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setProgressVisible(false, null);
    }
}
