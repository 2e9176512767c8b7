/*
 * Dismiss listener that finishes FamilyAlertActivity; AlertErrorConsumer attaches it to the error
 * dialog, so closing the error also closes the alert screen.
 */
package app.family.alert;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final FamilyAlertActivity activity;

    public FinishOnDismissListener(final FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
