/*
 * Handles a failed sign-in by the same rule as AccountLookupErrorConsumer's first branch: a
 * lineIndex other than -1 is treated as a subscriber that is not valid, and only otherwise is the
 * error passed to onSignInFailure.
 */
package app.accountholder.callbacks

import auth.feature.AuthToken
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Consumer to handle sign-in failure.
 */
class SignInFailureConsumer(
        private val activity: TmobilePrimaryAccountHolderActivity,
        private val signInParams: SignInParams,
        private val authToken: AuthToken) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        activity.apply {
            val checkSelectedLine = signInParams.lineIndex != -1
            if (checkSelectedLine) {
                handleNotValidSubscriber(signInParams, authToken)
            } else {
                onSignInFailure(t)
            }
        }
    }
}
