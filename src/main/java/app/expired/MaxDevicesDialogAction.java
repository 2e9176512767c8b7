/*
 * Stateless shared dialog setup that gives a MaterialDialog the max-devices validation message and
 * an OK button with no callback, then returns the same dialog.
 */
package app.expired;

import app.resources.StringResources;
import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MaxDevicesDialogAction implements l {
    public static final MaxDevicesDialogAction instance = new MaxDevicesDialogAction();

    @Override
    public final Object d(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        dialog.message(StringResources.invitation_code_validation_max_devices, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
