/*
 * Configures the family alert success dialog: it casts the received object to MaterialDialog, sets
 * the success message and an OK button, and attaches SuccessDialogDismissListener so dismissing it
 * finishes FamilyAlertActivity. AlertSuccessAction passes it to the activity's transform.
 */
package app.family.alert;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class AlertDialogSetup implements x2.o.b.l {

    public final FamilyAlertActivity activity;

    public AlertDialogSetup(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object dialog) {
        final MaterialDialog builder = (MaterialDialog) dialog;
        builder.message(StringResources.family_alert_dialog_success, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        builder.setOnDismissListener(new SuccessDialogDismissListener(activity));
        return builder;
    }
}
