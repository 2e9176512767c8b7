/*
 * Stateless singleton passed to showDialog when an error maps to DEVICE_ALREADY_REGISTERED. d
 * casts its argument to MaterialDialog, sets the error_conflict_devices message and an OK button
 * with a null callback, and returns that same dialog.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

public final class FeaturePhoneConflictDialog implements x2.o.b.l {
    public static final FeaturePhoneConflictDialog INSTANCE = new FeaturePhoneConflictDialog();

    @Override
    public final Object d(Object receiver) {
        MaterialDialog receiver2 = (MaterialDialog) receiver;
        int defaultValue = FeaturePhoneConfirmCodeActivity.DEFAULT_REQUEST_CODE;
        receiver2.message(StringResources.error_conflict_devices, null, null);
        receiver2.positiveButton(StringResources.ok, null, null);
        return receiver2;
    }
}
