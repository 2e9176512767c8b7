/*
 * Dialog button handler that dismisses and cancels the dialog it was clicked in, then finishes
 * login on the held activity, so the dialog is closed before completeLogin runs.
 */
package app.nal.ui;

import android.content.DialogInterface;

import com.valsaro.nalactivitysdk.NALActivity;

import java.util.Objects;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public final NALActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NALActivity nALActivity = this.activity;
        // Throws NullPointerException if the listener was built with a null activity, before the
        // dialog is touched.
        Objects.requireNonNull(nALActivity);
        dialogInterface.dismiss();
        dialogInterface.cancel();
        nALActivity.completeLogin();
    }

    public CancelDialogListener2(NALActivity nALActivity) {
        this.activity = nALActivity;
    }
}
