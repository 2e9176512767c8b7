/*
 * Permission prompt dismiss callback that always starts the activity's rerouting controller when
 * the prompt is dismissed, with no other check.
 */
package app.main.listeners;

import app.permission.prompts.DismissCallback;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class NavigationCallback implements DismissCallback {
    public final MainActivity activity;

    public NavigationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        this.activity.reroutingController.start();
    }
}
