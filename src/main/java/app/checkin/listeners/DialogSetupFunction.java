/*
 * Supplies a Kotlin lambda body that configures a MaterialDialog. The dialog shows the message
 * resource given at construction and an OK button, and dismissing it finishes the activity through
 * DialogDismissListener.
 */
package app.checkin.listeners;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

import kotlin.jvm.functions.Function1;

public final class DialogSetupFunction implements Function1 {
    public final CheckInActivity activity;
    public final int messageResId;

    public DialogSetupFunction(CheckInActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    @Override
    public final Object invoke(Object obj) {
        CheckInActivity checkInActivity = this.activity;
        int messageResId = this.messageResId;
        MaterialDialog dialog = (MaterialDialog) obj;
        // The nulls fill optional text and click parameters, so OK gets no handler of its own.
        // Closing the dialog still finishes the activity through the dismiss listener.
        dialog.message(messageResId, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        dialog.setOnDismissListener(new DialogDismissListener(checkInActivity));
        // The same configured dialog is returned, as Function1 requires a result.
        return dialog;
    }
}
