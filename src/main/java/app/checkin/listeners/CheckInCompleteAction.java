/*
 * Runs when the check-in command completes. It records a success event in analytics and
 * preferences, hides progress, shows a long toast and closes the activity.
 */
package app.checkin.listeners;

import android.widget.Toast;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

import io.reactivex.functions.Action;

public final class CheckInCompleteAction implements Action {
    public final CheckInActivity activity;

    public CheckInCompleteAction(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CheckInActivity checkInActivity = this.activity;
        checkInActivity.analytics.trackEvent("CheckInSuccess");
        checkInActivity.preferences.sendEvent(checkInActivity, "CheckInSuccess");
        checkInActivity.setProgressVisible(false, null);
        Toast.makeText(checkInActivity, StringResources.check_in_successfully_sent, Toast.LENGTH_LONG).show();
        // The screen closes here on success, while CheckInErrorConsumer does not call finish
        // itself.
        checkInActivity.finish();
    }
}
