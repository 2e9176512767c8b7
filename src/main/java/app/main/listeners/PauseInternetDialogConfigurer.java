/*
 * Fills in a MaterialDialog that warns before pausing the internet, with its title and warning
 * taken from resources. The cancel button makes the captured view clickable again. The continue
 * button hands off to ShowDialogFunction with the activity. The same dialog object is returned.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class PauseInternetDialogConfigurer implements x2.o.b.l {
    public final MainActivity activity;
    public final View view;

    public PauseInternetDialogConfigurer(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object d(Object obj) {
        MainActivity mainActivity = this.activity;
        View view = this.view;
        MaterialDialog dialogBuilder = (MaterialDialog) obj;
        mainActivity.getClass();
        dialogBuilder.title(StringResources.view_family_hub_pause_internet, null);
        dialogBuilder.message(StringResources.view_family_hub_pause_internet_warning, null, null);
        // Taps outside the dialog do not dismiss it, so leaving normally goes through one of its
        // buttons.
        dialogBuilder.cancelOnTouchOutside(false);
        // The cancel callback receives the view passed to this configurer, so that view is
        // clickable again after cancelling.
        dialogBuilder.negativeButton(StringResources.view_family_hub_pause_internet_cancel, null, new ViewClickableResetter(view));
        dialogBuilder.positiveButton(StringResources.view_family_hub_pause_internet_continue, null, new ShowDialogFunction(mainActivity));
        return dialogBuilder;
    }
}
