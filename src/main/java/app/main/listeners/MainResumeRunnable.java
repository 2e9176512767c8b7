/*
 * Action that sets up the main screen's navigation, starts the task with no intents, and then,
 * depending on the lifecycle state at that moment, shows startup dialogs and may refresh.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import io.reactivex.functions.Action;

public final class MainResumeRunnable implements Action {
    public final MainActivity activity;

    public MainResumeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.setupNavigation();
        mainActivity.startTaskWithIntents(null, false);
        // Ordinals follow androidx Lifecycle.State, where 3 is STARTED and 4 is RESUMED. STARTED
        // only shows the startup dialogs, RESUMED also refreshes, and any earlier state does
        // neither.
        int ordinal = mainActivity.getLifecycle().getCurrentState().ordinal();
        if (ordinal != 3) {
            if (ordinal == 4) {
                mainActivity.showStartupDialogs();
                mainActivity.refreshOnResume();
            }
        } else {
            mainActivity.showStartupDialogs();
        }
    }
}
