/*
 * Fills a dialog with the invalid-invitation title, message and an OK button, then returns the
 * same dialog so calls can chain.
 */
package app.family.profile.device

import app.R
import com.afollestad.materialdialogs.MaterialDialog

object InvitationInvalidDialogFunction : Function1<MaterialDialog, MaterialDialog> {
    override fun invoke(builder: MaterialDialog) = builder.title(R.string.error_proceed_popup_title)
        .message(R.string.pending_device_invitation_invalid_dialog)
        .apply { positiveButton(R.string.ok) }
}
