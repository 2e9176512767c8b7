/*
 * Closes the check-in activity whenever the attached dialog is dismissed, however that happens, so
 * the dialog is the last thing the screen shows.
 */
package app.checkin.listeners;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CheckInActivity activity;

    public DialogDismissListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
