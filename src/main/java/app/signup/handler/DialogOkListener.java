package app.signup.handler;

import android.content.DialogInterface;

/**
 * The OK button of the sign-up web view's dialogs: it closes the dialog.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public static final DialogOkListener okListener = new DialogOkListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
