package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Action

/**
 * Common [Action] implementation for updating phone number.
 */
class PhoneNumberUpdateAction(private val activity: TmobilePrimaryAccountHolderActivity) : Action {

    override fun run() {
        val next = activity
        // Uses the msisdn set by AccountStatusConsumer, which copies it from the sign-in params'
        // token field.
        next.disposables.b(next.updatePhoneNumberASDKHelper.updatePhoneNumber(next.msisdn).y(next.schedulerProvider.defaultDispatcher()).q(next.schedulerProvider.ui()).subscribe(PhoneNumberUpdatedAction(next), PhoneNumberUpdateErrorConsumer(next)))
    }
}
