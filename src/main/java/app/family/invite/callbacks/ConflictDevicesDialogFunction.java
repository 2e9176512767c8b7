/*
 * Stateless dialog configurer, shared through INSTANCE. It fills the MaterialDialog it receives
 * with the conflicting-devices error text and a single OK button, then returns that same dialog.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ConflictDevicesDialogFunction implements l {
    public static final ConflictDevicesDialogFunction INSTANCE = new ConflictDevicesDialogFunction();

    public ConflictDevicesDialogFunction() {
    }

    @Override
    public final Object d(Object o) {
        MaterialDialog dialog = (MaterialDialog) o;
        dialog.message(StringResources.error_conflict_devices, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
