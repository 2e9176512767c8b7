/*
 * Finishes the provisioning activity when its dialog is dismissed, whatever way the dismissal
 * happens. ErrorConsumer attaches it to the error dialog it shows after a failed account load.
 */
package app.family.provision.usernamepassword;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    public FinishOnDismissListener(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
