/*
 * Dismisses the dialog held by a RateAppDialogController when run, and does nothing while that
 * controller's dialog field is still null.
 */
package app.permission.prompts;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismissRunnable implements Runnable {
    public final RateAppDialogController prompt;

    public DialogDismissRunnable(RateAppDialogController prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        MaterialDialog dialog = prompt.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
