/*
 * Passes any error unchanged to the activity's device registration failure handler, with no
 * logging or mapping of its own.
 */
package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Consumes the [Throwable] error.
 */
class ThrowableDisplayConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.handleDeviceRegistrationFailure(t)
    }
}
