/*
 * Runs when the password change completes: hides the progress indicator, shows the success message
 * as a long toast, then finishes the activity.
 */
package app.account.factory

import android.widget.Toast
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.auth.changepassword.ChangePasswordActivity

internal class ChangePasswordSuccessAction(private val activity: ChangePasswordActivity) : () -> Unit {
    override fun invoke() {
        activity.setProgressVisible(false, null)
        Toast.makeText(activity, StringResources.change_password_change_success, Toast.LENGTH_LONG).show()
        activity.finish()

    }
}
