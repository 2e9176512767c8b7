/*
 * Builds the error dialog shown when an invitation is rejected. It maps the rejection reason of
 * the captured InvitationResponse to a localized message and sets that text on the MaterialDialog
 * it receives. It then adds an OK button and returns the dialog.
 */
package app.family.invite.callbacks;

import android.content.Context;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;

import x2.o.b.l;

public final class InvitationErrorDialogFunction implements l {
    public final InviteSmartphoneActivity activity;
    public final InvitationResponse invitationResponse;

    public InvitationErrorDialogFunction(InviteSmartphoneActivity activity, InvitationResponse invitationResponse) {
        this.activity = activity;
        this.invitationResponse = invitationResponse;
    }

    @Override
    public final Object d(Object o) {
        // The activity serves as the Context used to resolve the string resources below.
        Context context = this.activity;
        InvitationResponse response = this.invitationResponse;
        MaterialDialog dialog = (MaterialDialog) o;

        String message;
        String responseReason = response.getReason();
        // A null reason skips the switch, because switching on a null String throws, and falls
        // back to the unknown-error text.
        if (responseReason != null) {
            // Matching is exact and case-sensitive. For example, REJECTED_INVALID_EMAIL picks the
            // invalid-email text, while any unlisted value lands in default and shows the
            // unknown-error text.
            switch (responseReason) {
                case "REJECTED_EMAIL_DUPLICATE":
                    message = context.getString(StringResources.invite_rejected_email_duplicate);
                    break;
                case "REJECTED_PHONE_NUMBER_DUPLICATE":
                    message = context.getString(StringResources.invite_rejected_phone_number_duplicate);
                    break;
                case "REJECTED_INVALID_EMAIL":
                    message = context.getString(StringResources.invite_rejected_invalid_email);
                    break;

                case "REJECTED_INVALID_PHONE_NUMBER":
                    message = context.getString(StringResources.invite_rejected_invalid_phone_number);
                    break;
                case "REJECTED_UNKNOWN_ERROR":
                    message = context.getString(StringResources.invite_rejected_unknown_error);
                    break;
                default:
                    message = context.getString(StringResources.invite_rejected_unknown_error);
                    break;
            }
        } else {
            message = context.getString(StringResources.invite_rejected_unknown_error);
        }
        // The text goes in the second argument because it is already resolved, whereas the other
        // dialogs here pass a resource id first.
        dialog.message(null, message, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }

}
