/*
 * A key listener that, on a back-key press, finishes the activity's login and shows any
 * exception's message in a message dialog instead.
 */
package app.nal.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valsaro.nalactivitysdk.NALActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final NALActivity activity;

    public BackKeyListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        NALActivity activity = this.activity;
        // Back key pressed
        if (keyEvent.getAction() == 0 && i == 4) {
            try {
                if (activity.isAuthCode) {
                    activity.completeLogin();
                } else {
                    activity.completeAuthCodeLogin();
                }
            } catch (Exception e) {
                activity.showMessageDialog(e.getMessage());
            }
        }
        // Returning true for every key, not only back, marks each event as handled.
        return true;
    }
}
