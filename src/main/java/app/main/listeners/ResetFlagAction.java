/*
 * RxJava action that sets the activity's isPaused flag back to false whenever the stream it is
 * attached to runs it.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import io.reactivex.functions.Action;

public final class ResetFlagAction implements Action {
    public final MainActivity activity;

    public ResetFlagAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.isPaused.set(false);
    }
}
