/*
 * Fills in a MaterialDialog for the invite-smartphone screen and returns the same dialog object.
 * It sets the given message as the body, an OK button with no callback and the invite-code popup
 * title. A dismiss listener bound to the activity is also attached.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

public final class InviteCodeDialogConfigurer implements x2.o.b.l {
    public final InviteSmartphoneActivity activity;
    public final String message;

    public InviteCodeDialogConfigurer(InviteSmartphoneActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object d(Object obj) {
        InviteSmartphoneActivity inviteSmartphoneActivity = this.activity;
        String str = this.message;
        MaterialDialog dialogBuilder = (MaterialDialog) obj;
        inviteSmartphoneActivity.getClass();
        // The message goes in as literal text, not a resource id, so it is shown exactly as passed
        // in.
        dialogBuilder.message(null, str, null);
        dialogBuilder.positiveButton(StringResources.ok, null, null);
        dialogBuilder.title(StringResources.join_invite_code_popup_title, null);
        dialogBuilder.setOnDismissListener(new InviteDismissListener(inviteSmartphoneActivity));
        return dialogBuilder;
    }
}
