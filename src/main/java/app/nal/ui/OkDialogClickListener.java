/*
 * On a click of any button, dismisses and cancels the dialog. It then asks the activity's view
 * model to deregister the stored user, with a delete event built from the application context and
 * the stored OAuth params.
 */
package app.nal.ui;

import android.content.DialogInterface;

import app.session.biometric.BiometricAuthEvent;

import com.valsaro.nalactivitysdk.NALActivity;

public final class OkDialogClickListener implements DialogInterface.OnClickListener {
    public final NALActivity activity;

    public OkDialogClickListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final NALActivity activity = this.activity;
        dialogInterface.dismiss();
        dialogInterface.cancel();
        activity.viewModel.deRegister(activity.userInfo, true, BiometricAuthEvent.deleteEvent(activity.getApplicationContext()), activity.oauthParams);
    }
}
