/*
 * Closes the provisioning success screen whenever a dialog it is attached to is dismissed, by any
 * route, by calling finish on the stored activity.
 */
package app.provision.sharedsecret;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final SharedSecretProvisionSuccessActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    public DismissFinishListener(SharedSecretProvisionSuccessActivity activity) {
        this.activity = activity;
    }
}
