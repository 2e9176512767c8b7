/*
 * Handles the Boolean result of a pause internet check. The progress indicator is hidden on both
 * paths. True opens the pause internet dialog for the clicked view, and false passes the
 * no-devices warning string to findById and makes the view clickable again.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class PauseInternetConsumer implements Consumer {
    public final MainActivity activity;
    public final View view;

    public PauseInternetConsumer(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        View view = this.view;
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            mainActivity.setProgressVisible(false, null);
            mainActivity.transform(new PauseInternetDialogConfigurer(mainActivity, view));
            return;
        }
        mainActivity.setProgressVisible(false, null);
        mainActivity.findById(mainActivity.getString(StringResources.view_family_hub_pause_internet_no_devices_warning));
        // Clickability is restored only on the false path. On the true path the view goes to
        // PauseInternetDialogConfigurer as it is.
        view.setClickable(true);
    }
}
