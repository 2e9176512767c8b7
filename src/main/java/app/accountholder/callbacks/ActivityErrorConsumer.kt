package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Common [Consumer] implementation for handling error in view activity.
 */
class ActivityErrorConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // Hands every throwable to the activity's shared error handler without logging or mapping
        // it first.
        activity.handleDeviceRegistrationFailure(it)
    }
}
