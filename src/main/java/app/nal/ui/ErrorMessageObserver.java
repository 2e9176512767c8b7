/*
 * Receives an error message string, logs it, re-enables sign-in and shows the message in a dialog.
 */
package app.nal.ui;

import com.valsaro.nalactivitysdk.NALActivity;

import s2.s.s;

public final class ErrorMessageObserver implements s {

    @Override
    public final void a(Object object) {
        String string = (String)object;
        String dialogErrorMsg = "dialogErrorMessage: " + string;
        timber.log.Timber.d(dialogErrorMsg, new Object[0]);
        // Sign-in is re-enabled even for a null or empty message; only the dialog is skipped in
        // that case.
        this.activity.setSignInEnabled(true);
        if(string != null && !string.isEmpty()) {
          this.activity.showMessageDialog(string);
        }
    }

    public ErrorMessageObserver(NALActivity activity){
        this.activity = activity;
    }

    public final NALActivity activity;
}
