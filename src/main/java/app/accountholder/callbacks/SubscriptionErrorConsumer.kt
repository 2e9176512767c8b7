package app.accountholder.callbacks

import app.asdk.core.AsdkApi
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

class SubscriptionErrorConsumer(private val activity: TmobilePrimaryAccountHolderActivity,
                                private val asdkAgent: AsdkApi) : Consumer<Any> {
    /**
     * On a profile-request failure, including the client error raised for a missing token, it logs
     * out of the agent before reporting the sign-in failure.
     */
    override fun accept(throwable: Any) {
        activity.logout(asdkAgent)
        activity.onSignInFailure(throwable as Throwable)
    }
}
