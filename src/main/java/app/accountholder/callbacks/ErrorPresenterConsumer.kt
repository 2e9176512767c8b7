package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Consumer

/**
 * Common [Consumer] implementation for presenting an error of the profile loading.
 */
class ErrorPresenterConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        val next = it
        // Profile loading errors reach the activity's error handler unchanged and are not logged
        // here.
        activity.handleDeviceRegistrationFailure(next)
    }
}
