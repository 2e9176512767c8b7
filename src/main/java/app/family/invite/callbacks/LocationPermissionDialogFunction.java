/*
 * Configures the location-permission popup that the feature-phone tap shows when a feature phone
 * may be added. It sets the title and message and wires two buttons onto the MaterialDialog it
 * receives.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

import x2.o.b.l;

public final class LocationPermissionDialogFunction implements l {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    public LocationPermissionDialogFunction(SmartPhoneOrFeaturePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object o) {
        SmartPhoneOrFeaturePhoneActivity screen = this.activity;
        MaterialDialog dialog = (MaterialDialog) o;
        dialog.title(StringResources.invite_basic_location_popup_title, null);
        dialog.message(StringResources.invite_basic_location_popup_content, null, null);
        // The yes label sits on the negative button and continues through
        // SmartPhoneOrFeaturePhoneDialogFunction. The no label sits on the positive button and
        // only dismisses the dialog.
        dialog.negativeButton(StringResources.yes, null, new SmartPhoneOrFeaturePhoneDialogFunction(screen));
        dialog.positiveButton(StringResources.no, null, new DialogDismissFunction(dialog));
        return dialog;
    }
}
