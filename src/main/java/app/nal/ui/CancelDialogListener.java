/*
 * Dismisses and cancels the dialog, then calls completeLogin on the activity.
 */
package app.nal.ui;

import android.content.DialogInterface;

import com.valsaro.nalactivitysdk.NALActivity;

/**
 * Click listener that closes the dialog and notifies the activity.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final NALActivity activity;

    public CancelDialogListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int dismissIndex) {
        dialog.dismiss();
        dialog.cancel();
        // The button index is ignored, so every button ends the same way.
        activity.completeLogin();
    }
}
