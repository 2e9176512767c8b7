package app.expired;

import app.resources.StringResources;
import b.a.a.d;
import x2.o.b.l;

/**
 * Holds no state and is shared. It passes the max-devices message and the ok string, with no
 * callback.
 */
public final class MaxDevicesDialogAction implements l {
    public static final MaxDevicesDialogAction instance = new MaxDevicesDialogAction();

    @Override
    public final Object d(Object obj) {
        d dialog = (d) obj;
        dialog.f(StringResources.invitation_code_validation_max_devices, null, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
