/*
 * Validates the change-password form on click. An unchanged password is rejected first, then a
 * confirmation that differs from the new password, each by passing a message to findById and
 * calling resetPasswordFields(false). Only when both checks pass is the change request subscribed
 * and held in the activity's compositeDisposable, with progress shown on subscribe and completion
 * or errors routed to the success and error handlers.
 */
package app.account.factory

import android.view.View
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.auth.changepassword.ChangePasswordActivity

internal class ChangePasswordClickListener(private val activity: ChangePasswordActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        b.l.e.x.h.y0(activity)
        val oldPassword = activity.getOldPassword() /* current password */
        val newPassword = activity.getNewPassword()
        val verifyPassword = activity.getVerifyPassword()

        when {
            oldPassword == newPassword -> {
                activity.findById(activity.getString(StringResources.change_password_same))
                activity.resetPasswordFields(false)
            }
            verifyPassword != newPassword -> {
                activity.findById(activity.getString(StringResources.change_password_not_match))
                activity.resetPasswordFields(false)
            }

            else -> activity.compositeDisposable.add(activity.getViewModel().changePassword(oldPassword, newPassword)
                    .doOnSubscribe(ChangePasswordProgressConsumer(activity))
                    .subscribe(CompletableActionAdapter(ChangePasswordSuccessAction(activity)),
                            ErrorConsumerAdapter(ChangePasswordErrorFunction(activity))))
        }
    }

}
