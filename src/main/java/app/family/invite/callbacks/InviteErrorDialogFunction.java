/*
 * Configures the can't-invite error dialog. It sets the message, a try-again negative button and
 * an OK positive button on the MaterialDialog it receives, then returns that dialog.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;

public final class InviteErrorDialogFunction implements l {
    public final l tryAgainAction;
    public final l okAction;

    public InviteErrorDialogFunction(l tryAgainAction, l okAction) {
        this.tryAgainAction = tryAgainAction;
        this.okAction = okAction;
    }

    @Override
    public final Object d(Object o) {
        l tryAgainAction = this.tryAgainAction;
        l okAction = this.okAction;
        MaterialDialog dialog = (MaterialDialog) o;
        dialog.message(StringResources.invite_smartphone_activity_cannot_invite, null, null);
        // The two callbacks supplied at construction become the button handlers, so the caller
        // decides what retrying and acknowledging do.
        dialog.negativeButton(StringResources.invite_smartphone_activity_try_again, null, tryAgainAction);
        dialog.positiveButton(StringResources.ok, null, okAction);
        return dialog;
    }
}
