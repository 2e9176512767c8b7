/*
 * Handles a failed account lookup started by SignInSuccessConsumer, choosing the reaction from the
 * sign-in parameters and the error type. A selected line takes priority over any error. Otherwise
 * a not-found repository error and every other error each hide the progress and show their own
 * message and screen name.
 */
package app.accountholder.callbacks

import auth.feature.AuthToken
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import com.valsaro.familycontrols.exception.TmobileRepositoryException
import io.reactivex.functions.Consumer
import java.net.HttpURLConnection

/**
 * Consumes the [Throwable] error that occurred while verifying the account.
 */
class AccountLookupErrorConsumer(
        private val activity: TmobilePrimaryAccountHolderActivity,
        private val signInParams: SignInParams,
        private val authToken: AuthToken) : Consumer<Throwable> {

    override fun accept( it: Throwable) {
        val next = it
        val next1 = activity
        val signInParams = signInParams
        val authToken = authToken
        when {
            // A lineIndex other than the default -1 means a line was chosen, so the error itself
            // is never inspected; for example, lineIndex 0 goes straight to
            // handleNotValidSubscriber.
            signInParams.lineIndex != -1 -> {
                next1.handleNotValidSubscriber(signInParams, authToken)
            }
            next is TmobileRepositoryException && next.errorCode == HttpURLConnection.HTTP_NOT_FOUND -> {
                next1.setProgressVisible(false, null)
                timber.log.Timber.i("Not found any valid subscriber")
                val string = next1.getString(R.string.error_tmobile_not_family_mode)
                next1.showError(string, "AccountDoesNotExistErrorPgView")
            }
            else -> {
                next1.setProgressVisible(false, null)
                val error1 = "Failed to get account data $next"
                timber.log.Timber.e(error1)
                val string = next1.getString(R.string.error_tmobile_account)
                next1.showError(string, "AccountProblemErrorPgView")
            }
        }
    }
}
