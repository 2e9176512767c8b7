/*
 * Hides the main activity's progress indicator when run, undoing the setProgressVisible(true,
 * null) calls in the ConnectAndShow consumers.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class HideDialogRunnable implements io.reactivex.functions.Action {
    public final MainActivity mainActivity;

    public HideDialogRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        this.mainActivity.setProgressVisible(false, null);
    }
}
