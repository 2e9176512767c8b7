/*
 * Sets up the close confirmation dialog of the register device screen: a message, an OK button
 * whose action finishes the activity, and a cancel button with no callback.
 */
package app.expired;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;

import app.resources.StringResources;
import x2.o.b.l;

public final class RegisterDeviceConfirmDialogAction implements l {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceConfirmDialogAction(RegisterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object param) {
        RegisterDeviceActivity activity = this.activity;
        // A parameter that is not a MaterialDialog throws ClassCastException.
        MaterialDialog dialog = (MaterialDialog) param;
        dialog.message(StringResources.register_device_confirm_close, null, null);
        // The finish action keeps this activity reference, so confirming OK finishes the same
        // register device activity that opened the dialog.
        dialog.positiveButton(StringResources.ok, null, new RegisterDeviceFinishAction(activity));
        dialog.negativeButton(StringResources.cancel, null, null);
        return dialog;
    }
}
