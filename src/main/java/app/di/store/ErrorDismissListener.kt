/*
 * Dismiss callback for an error dialog on TmobilePrivilegeChooserActivity: it opens the main
 * activity only when the error is SUBSCRIPTION_FEATURE_NOT_ALLOWED, and does nothing for any other
 * error type.
 */
package app.di.store

import android.content.DialogInterface
import app.network.api.error.ErrorType
import com.valsaro.familycontrols.activity.profile.TmobilePrivilegeChooserActivity

class ErrorDismissListener(
    private val activity: TmobilePrivilegeChooserActivity,
    private val errorType: ErrorType
) : DialogInterface.OnDismissListener {
  override fun onDismiss(di: DialogInterface) {
    if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
      activity.openMainActivity()
    }
  }
}
