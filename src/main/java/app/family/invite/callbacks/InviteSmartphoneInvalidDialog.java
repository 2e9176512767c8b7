/*
 * Dialog builder bound to one smartphone invite activity. d casts its argument to MaterialDialog
 * and sets the error_proceed_popup_title title and the pending-invitation message. It attaches an
 * InviteSmartphoneDialogHandler to OK and returns the dialog.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

public final class InviteSmartphoneInvalidDialog implements x2.o.b.l {
    public final InviteSmartphoneActivity activity;

    @Override
    public final Object d(Object receiver) {
        InviteSmartphoneActivity inviteSmartphoneActivity = this.activity;
        MaterialDialog receiver2 = (MaterialDialog) receiver;
        receiver2.title(StringResources.error_proceed_popup_title, null);
        receiver2.message(StringResources.pending_device_invitation_invalid_dialog, null, null);
        // A new handler is created on each build and is tied to the activity captured at
        // construction.
        receiver2.positiveButton(StringResources.ok, null, new InviteSmartphoneDialogHandler(inviteSmartphoneActivity));
        return receiver2;
    }

    public InviteSmartphoneInvalidDialog(InviteSmartphoneActivity activity2) {
        this.activity = activity2;
    }
}
