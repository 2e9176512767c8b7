/*
 * When an error dialog in the privilege chooser is dismissed, opens the main activity only for
 * SUBSCRIPTION_FEATURE_NOT_ALLOWED; any other error type does nothing here.
 */
package app.family.invite.callbacks

import android.content.DialogInterface
import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.activity.invite.PrivilegeChooserActivity

class InviteDismissListener2(
    private val activity: PrivilegeChooserActivity,
    private val errorType: ErrorType
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            activity.openMainActivity()
        }
    }
}
