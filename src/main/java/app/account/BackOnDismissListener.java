/*
 * Dialog dismiss listener that turns any dismissal of a dialog on the master password screen into
 * the activity's Back handling, as though the user had pressed Back.
 */
package app.account;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.auth.MasterPasswordActivity;

public final class BackOnDismissListener implements DialogInterface.OnDismissListener {

    public final MasterPasswordActivity activity;

    public BackOnDismissListener(final MasterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        activity.onBackPressed();
    }
}
