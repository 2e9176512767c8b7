/*
 * Reacts to a failed password change by hiding progress and branching on the error type's ordinal,
 * falling back to the generic error dialog for any other value.
 */
package app.account.factory

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.auth.changepassword.ChangePasswordActivity

internal class ChangePasswordErrorFunction(private val activity: ChangePasswordActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.setProgressVisible(false, null)

        val errorType = b.l.e.x.h.k0(t)
        // ordinal 3 is reported as a too short password, ordinal 9 as a rejected current password
        when (errorType.ordinal) {
            // Ordinals follow the enum's declaration order, so reordering its constants silently
            // changes which branch runs.
            3 -> {
                activity.findById(activity.getString(StringResources.change_password_short_password, activity.getViewModel().passwordMinLength))
                activity.resetPasswordFields(false)
            }
            9 -> {
                activity.findById(activity.getString(StringResources.change_password_invalid_password))
                activity.resetPasswordFields(true)
            }
            else -> {
                activity.showErrorDialog(errorType, null)
            }

        }

    }

}
