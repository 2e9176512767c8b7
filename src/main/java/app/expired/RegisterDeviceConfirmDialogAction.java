package app.expired;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;

import app.resources.StringResources;
import b.a.a.d;
import x2.o.b.l;

/**
 * Builds the close-confirmation content. Only the ok string gets a callback,
 * RegisterDeviceFinishAction, which closes the register screen.
 */
public final class RegisterDeviceConfirmDialogAction implements l {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceConfirmDialogAction(RegisterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object param) {
        RegisterDeviceActivity activity = this.activity;
        // A parameter that is not a d throws ClassCastException.
        d dialog = (d) param;
        dialog.f(StringResources.register_device_confirm_close, null, null);
        dialog.j(StringResources.ok, null, new RegisterDeviceFinishAction(activity));
        dialog.h(StringResources.cancel, null, null);
        return dialog;
    }
}
