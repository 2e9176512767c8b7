/*
 * Runs after device registration completes: it updates the account built from the authentication
 * result's account ID, then logs out only once that update has completed. Success continues to
 * PhoneNumberUpdateAction, while an error from either step reaches AccountErrorConsumer.
 */
package app.accountholder.callbacks

import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Action

/**
 * Common [Action] implementation for updating account.
 */
class AccountUpdateAction(private val activity: TmobilePrimaryAccountHolderActivity, private val authenticationResult: AuthenticationResult) : Action {

    override fun run() {
        val next = activity
        val next1 = authenticationResult
        val viewModel = next.viewModel
        next.disposables.add(viewModel.accountService.updateAccount(Account.from(next1.accountId)).andThen(viewModel.accountService.logout()).subscribeOn(viewModel.schedulerProvider.defaultDispatcher()).observeOn(viewModel.schedulerProvider.ui()).subscribe(PhoneNumberUpdateAction(next), AccountErrorConsumer(next)))
    }
}
