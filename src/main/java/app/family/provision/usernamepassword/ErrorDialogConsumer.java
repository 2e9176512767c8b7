/*
 * Error handler that hides the activity's progress indicator and then shows an error dialog made
 * with h.k0 of the throwable. It attaches DialogDismissFinishListener, so dismissing the dialog
 * finishes the activity.
 */
package app.family.provision.usernamepassword;

import b.l.e.x.h;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

import io.reactivex.functions.Consumer;

public final class ErrorDialogConsumer implements Consumer<Throwable> {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void accept(Throwable th) {
        this.activity.setProgressVisible(false, null);
        this.activity.showErrorDialog(h.k0(th), new DialogDismissFinishListener(this.activity));
    }

    public ErrorDialogConsumer(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
