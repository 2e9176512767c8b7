package app.accountholder.callbacks

import app.asdk.core.AsdkApi
import auth.feature.AuthToken
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Treats the profile response as a subscription-type string and logs out of the agent. It then
 * looks up line info at index 0 and passes that, with the access token, to handleSubscriber.
 */
class SubscriptionTypeConsumer(private val activity: TmobilePrimaryAccountHolderActivity,
                               private val asdkAgent: AsdkApi, private val accessToken: AuthToken) : Consumer<Any> {
    override fun accept(response: Any) {
        val subscriptionType = response as String
        activity.logout(asdkAgent)
        timber.log.Timber.i("Check user subscription type")
        activity.handleSubscriber(activity.updatePhoneNumberASDKHelper.findLineInfo(subscriptionType, 0), accessToken)
    }
}
