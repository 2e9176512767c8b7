/*
 * Runs after a pause-all action: it logs an analytics event tagged PauseType=AllProfiles, then
 * refreshes the main activity's floating action button and pause internet UI from the repository's
 * pause state.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.EventParams;
import app.analytics.userprops.FirebaseEventLogger;

public final class TogglePauseAllRunnable implements io.reactivex.functions.Action {
    public final MainActivity mainActivity;

    public TogglePauseAllRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.mainActivity;
        // Read once and used for both the event choice and the two UI updates, so all of them
        // reflect the same state.
        boolean isPaused = mainActivity.profileRepository.isPaused();
        EventParams eventParams = new EventParams();
        eventParams.bundle.putString("PauseType", "AllProfiles");
        // When isPaused is true, UnPauseSuccess is logged. When it is false, PauseSuccess is
        // logged and a PauseSuccess screen is tracked as well.
        if (isPaused) {
            AnalyticsTracker analyticsTracker = mainActivity.navigationTracker;
            // The delegate is refreshed before it is read; if it is still null the event is
            // skipped, but the UI updates below still run.
            analyticsTracker.refreshDelegate();
            AnalyticsTracker.Delegate delegate = analyticsTracker.delegate;
            if (delegate != null) {
                ((FirebaseEventLogger) delegate).logEvent("UnPauseSuccess", eventParams);
            }
        } else {
            AnalyticsTracker analyticsTracker = mainActivity.navigationTracker;
            analyticsTracker.refreshDelegate();
            AnalyticsTracker.Delegate delegate = analyticsTracker.delegate;
            if (delegate != null) {
                ((FirebaseEventLogger) delegate).logEvent("PauseSuccess", eventParams);
            }
            mainActivity.navigationTracker.trackScreen(mainActivity, "PauseSuccess", null);
        }
        mainActivity.updateFabForProfile(mainActivity.profileRepository.getProfile(), isPaused);
        mainActivity.updatePauseInternetUi(isPaused);
    }
}
