/*
 * Starts the post-sign-in chain: it logs analytics events, saves the auth token, then looks up the
 * account by the result's account ID. The found account goes to AccountStatusConsumer with the
 * same params, result and token, and a lookup error goes to AccountLookupErrorConsumer.
 */
package app.accountholder.callbacks

import auth.feature.AuthToken
import auth.storage.saveAccessToken
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import b.l.e.x.h
import io.reactivex.functions.Consumer

/**
 * Consumes the [AuthenticationResult] with successful result.
 */
class SignInSuccessConsumer(
    private val activity: TmobilePrimaryAccountHolderActivity,
    private val signInParams: SignInParams,
    private val authToken: AuthToken
) : Consumer<AuthenticationResult> {

    override fun accept( it: AuthenticationResult) {
        val next = it
        activity.apply {
            analytics.logEvent("SignInSuccess")
            analytics.logEvent("login")
            apptentiveRatingEngine.sendEvent(activity, "SignInSuccess")

            w2.a.d.f("ONCE_ONBOARDING")
            saveAccessToken(authToken)

            h.Y0(next)

            val accountViewModel = viewModel
            // The lookup runs on the default dispatcher and is delivered on the UI thread, where
            // both consumers change the activity's views and state.
            disposables.add(accountViewModel.tmobileAccountService.getAccount(next.accountId).subscribeOn(accountViewModel.schedulerProvider.defaultDispatcher()).observeOn(accountViewModel.schedulerProvider.ui()).subscribe(AccountStatusConsumer(activity, signInParams, it, authToken), AccountLookupErrorConsumer(activity, signInParams, authToken)))
        }
    }
}
