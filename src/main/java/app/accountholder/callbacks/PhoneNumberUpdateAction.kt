package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Action

/**
 * Common [Action] implementation for updating phone number.
 */
class PhoneNumberUpdateAction(private val activity: TmobilePrimaryAccountHolderActivity) : Action {

    override fun run() {
        val next = activity
        // Uses the msisdn (phoneNumber) set by AccountStatusConsumer, which copies it from the sign-in params'
        // token field.
        next.disposables.add(next.updatePhoneNumberASDKHelper.updatePhoneNumber(next.phoneNumber).subscribeOn(next.schedulerProvider.defaultDispatcher()).observeOn(next.schedulerProvider.ui()).subscribe(AccountUpdateAction2(next), ErrorHandlerConsumer(next)))
    }
}
