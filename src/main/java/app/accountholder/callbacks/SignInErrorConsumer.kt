package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import b.l.e.x.h
import io.reactivex.functions.Consumer

/**
 * Consumes the [Throwable] error that occurred while signing in.
 */
class SignInErrorConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // The throwable is logged first, because the handler below receives only the error type
        // derived from it.
        timber.log.Timber.e(it)
        activity.handleDeviceRegistrationError(h.k0(it))
    }
}
