package app.family.alert;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

/**
 * Sets the success message and an OK button on the builder it receives, returns that same builder,
 * and finishes the activity on dismiss.
 */
public final class AlertDialogSetup implements x2.o.b.l {

    public final FamilyAlertActivity activity;

    public AlertDialogSetup(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object dialog) {
        final b.a.a.d builder = (b.a.a.d) dialog;
        builder.f(StringResources.family_alert_dialog_success, null, null);
        builder.j(StringResources.ok, null, null);
        builder.setOnDismissListener(new SuccessDialogDismissListener(activity));
        return builder;
    }
}
