/*
 * Error handler for the profile save: it logs an analytics event, hides the progress, and maps the
 * Throwable to an ErrorType to decide what the user sees.
 */
package app.di.store

import app.network.api.error.ErrorType
import app.util.DateFormatter
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.profile.TmobilePrivilegeChooserActivity
import io.reactivex.functions.Consumer

class RegistrationErrorConsumer<T>(private val activity: TmobilePrivilegeChooserActivity) :
        Consumer<T> {
  override fun accept(t: T) {
    val throwable = t as Throwable
    activity.analytics.logEvent("ProfileRegistrationError")
    activity.setProgressVisible(false, null)
    timber.log.Timber.w(throwable)
    val errorType = DateFormatter.toErrorType(throwable)
    // A subscription-limit error goes to findById with the maximum-viewers message instead of a
    // dialog; other types get an error dialog whose dismissal is handled by ErrorDismissListener.
    if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
      activity.findById(activity.getString(R.string.error_maximum_number_of_viewers_reached))
    } else {
      activity.showErrorDialog(errorType, ErrorDismissListener(activity, errorType))
    }
  }
}
