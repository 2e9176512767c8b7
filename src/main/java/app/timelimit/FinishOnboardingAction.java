/*
 * RxJava completion Action bound to one TimeLimitsActivity. Only progress and list state are
 * touched; no navigation happens here.
 */
package app.timelimit;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import io.reactivex.functions.Action;

/**
 * Completion of the onboarding save: hides progress, then shows the loaded items (refreshItemsIfReady).
 */
public final class FinishOnboardingAction implements Action {
    /**
     * The stream holds this activity for as long as it holds the action.
     */
    public final TimeLimitsActivity activity;

    public FinishOnboardingAction(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final TimeLimitsActivity activity = this.activity;

        {
            activity.setProgressVisible(false, null);
            activity.setProgressVisible(false, null);
            // Runs only after progress has been hidden.
            activity.refreshItemsIfReady();
            return;
        }
    }
}
