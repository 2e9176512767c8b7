/*
 * Handles a failed agent initialization by showing the activity's no-connection error and logging.
 * The emitted throwable itself is not inspected.
 */
package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

class AgentInitFailureConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Any> {
    override fun accept(throwable: Any) {
        with(activity) {
            showNoConnectionError()
            timber.log.Timber.d("ASDK Agent initialization Failed")
        }
    }
}
