/*
 * Dismiss listener for the success dialog from AlertDialogSetup; any dismissal of that dialog
 * finishes FamilyAlertActivity, closing the alert screen after the confirmation is seen.
 */
package app.family.alert;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class SuccessDialogDismissListener implements DialogInterface.OnDismissListener {

    public final FamilyAlertActivity activity;

    public SuccessDialogDismissListener(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
