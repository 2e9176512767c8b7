/*
 * Finishes the username/password provisioning activity once the dialog it is attached to is
 * dismissed. ErrorDialogConsumer passes it to the error dialog, so closing that dialog ends the
 * activity.
 */
package app.family.provision.usernamepassword;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

public final class DialogDismissFinishListener implements DialogInterface.OnDismissListener {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    public DialogDismissFinishListener(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
