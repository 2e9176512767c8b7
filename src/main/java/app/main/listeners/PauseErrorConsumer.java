/*
 * Error handler for a pause-internet request: logs the throwable as a warning, hides the progress
 * indicator, shows the no-devices warning dialog and then sets the stored view clickable.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import timber.log.Timber;

public final class PauseErrorConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity mainActivity;
    /**
     * The view set clickable on failure, supplied at construction.
     */
    public final View view;

    public PauseErrorConsumer(MainActivity mainActivity, View view) {
        this.mainActivity = mainActivity;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        View view = this.view;
        Throwable th = (Throwable) obj;
        Timber.w(th);
        mainActivity.setProgressVisible(false, null);
        mainActivity.showMessageDialog(mainActivity.getString(StringResources.view_family_hub_pause_internet_no_devices_warning), null);
        view.setClickable(true);
    }
}
