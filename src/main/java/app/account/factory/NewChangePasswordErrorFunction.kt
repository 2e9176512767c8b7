/*
 * Reacts to a failed password change on the newer screen by hiding progress. For ordinal 3 it
 * decides locally which field caused the rejection; every other error type goes to the generic
 * error dialog.
 */
package app.account.factory

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.auth.changepassword.NewChangePasswordActivity

internal class NewChangePasswordErrorFunction(private val activity: NewChangePasswordActivity) : (Throwable) -> Unit{
    override fun invoke(t: Throwable) {
        activity.setProgressVisible(false, null)
        val errorType = b.l.e.x.h.k0(t)
        // ordinal 3 means the change was rejected: either the new password is too short or the current one is wrong
        when (errorType.ordinal) {
            3 -> {
                var newPasswordPolicyCheck = true
                var title = activity.getString(StringResources.change_password_current_invalid_password)

                // The new password's length decides the cause: with a minimum of 8, a 6-character
                // entry switches the title to the short-password message, while 8 or more keeps
                // the current-password title.
                if (!(activity.getBinding().newPasswordInput.password.length >= activity.getViewModel().passwordMinLength)) {
                    newPasswordPolicyCheck = false
                    title = activity.getString(StringResources.change_password_short_password, activity.getViewModel().passwordMinLength)
                }

                activity.findByPair(activity.getString(StringResources.account_password_mismatch), title)

                // Only the blamed field is cleared and focused.
                if (newPasswordPolicyCheck) {
                    activity.getBinding().currentPasswordInput.password = ""
                    activity.getBinding().currentPasswordInput.binding.editText.requestFocus()

                } else {
                    activity.getBinding().newPasswordInput.password = ""
                    activity.getBinding().newPasswordInput.binding.editText.requestFocus()
                }
            }

            else -> activity.showErrorDialog(errorType, null)
        }
    }

}
