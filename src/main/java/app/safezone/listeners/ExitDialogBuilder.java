/*
 * Fills in a MaterialDialog handed to d with the back-confirmation title and message plus two
 * buttons, and returns the same dialog so the caller can keep using it. The negative button,
 * labelled yes, runs ReloadSafeZonesFunction for the activity; the positive button, labelled no,
 * runs FinishActivityFunction, which finishes it.
 */
package app.safezone.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ExitDialogBuilder implements x2.o.b.l {
    public final SafeZoneManagementActivity activity;

    public ExitDialogBuilder(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object o) {
        // The argument must be a MaterialDialog, or the cast throws.
        MaterialDialog dialog = (MaterialDialog) o;
        dialog.title(StringResources.create_off_time_back_title, null);
        dialog.message(StringResources.create_off_time_back_message, null, null);
        dialog.negativeButton(StringResources.yes, null, new ReloadSafeZonesFunction(activity));
        dialog.positiveButton(StringResources.no, null, new FinishActivityFunction(activity));
        return dialog;
    }
}
