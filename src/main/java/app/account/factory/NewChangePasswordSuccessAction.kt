/*
 * Runs when the password change completes: hides progress and shows a success dialog titled with
 * the account password string, whose dismissal finishes the activity.
 */
package app.account.factory

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.auth.changepassword.NewChangePasswordActivity

internal class NewChangePasswordSuccessAction(private val activity: NewChangePasswordActivity) : () -> Unit{
    override fun invoke() {
        activity.setProgressVisible(false, null)
        activity.createDialog(activity.getString(StringResources.account_password),
                activity.getString(StringResources.change_password_change_success),
                FinishOnDismissListener(activity))
    }

}
