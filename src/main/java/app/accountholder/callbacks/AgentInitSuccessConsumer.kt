package app.accountholder.callbacks

import app.asdk.core.AsdkApi
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Handles a successful agent initialization by passing the emitted agent to the activity's
 * requestAccessToken. The cast fails if the item is not an AsdkApi.
 */
class AgentInitSuccessConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Any> {
    override fun accept(agent: Any) {
        timber.log.Timber.d("ASDK Agent initialization Success")
        activity.requestAccessToken(agent as AsdkApi)
    }
}
