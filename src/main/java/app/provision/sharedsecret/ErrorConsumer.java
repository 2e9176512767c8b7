/*
 * Handles a Throwable from the success screen by showing an error dialog built from it; the dialog
 * carries a DismissFinishListener, so closing it also finishes the activity.
 */
package app.provision.sharedsecret;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;

import java.util.Objects;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final SharedSecretProvisionSuccessActivity activity;

    @Override
    public final void accept(Object t) {
        SharedSecretProvisionSuccessActivity activity = this.activity;
        Throwable th = (Throwable) t;
        Objects.requireNonNull(activity);
        activity.showErrorDialog(b.l.e.x.h.k0(th), new DismissFinishListener(activity));
    }

    public ErrorConsumer(SharedSecretProvisionSuccessActivity activity) {
        this.activity = activity;
    }
}
