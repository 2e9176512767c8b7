/*
 * Finishes the change-password activity once its dialog is dismissed;
 * NewChangePasswordSuccessAction hands it to createDialog with the success message.
 */
package app.account.factory

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.auth.changepassword.NewChangePasswordActivity

internal class FinishOnDismissListener(private val activity: NewChangePasswordActivity) : DialogInterface.OnDismissListener{
    override fun onDismiss(p0: DialogInterface?) {
        activity.finish()
    }

}
