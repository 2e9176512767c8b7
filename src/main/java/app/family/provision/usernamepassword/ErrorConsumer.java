/*
 * Handles a failed account load from SubscribeAction by hiding the progress indicator and showing
 * an error dialog built with h.k0 of the throwable. Dismissing the dialog finishes the activity
 * through FinishOnDismissListener.
 */
package app.family.provision.usernamepassword;

import b.l.e.x.h;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void accept(Throwable th) {
        // The progress is hidden first so it does not stay visible under the dialog.
        this.activity.setProgressVisible(false, null);
        this.activity.showErrorDialog(h.k0(th), new FinishOnDismissListener(this.activity));
    }

    public ErrorConsumer(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
