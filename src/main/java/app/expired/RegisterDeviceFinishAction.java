/*
 * Dialog button action, attached to OK by RegisterDeviceConfirmDialogAction, that finishes the
 * register device activity, ignores the dialog it receives and returns null.
 */
package app.expired;

import android.app.Activity;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;

import x2.o.b.l;

public final class RegisterDeviceFinishAction implements l {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceFinishAction(RegisterDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object param) {
        Activity activity = this.activity;
        activity.finish();
        return null;
    }
}
