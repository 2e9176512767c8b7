package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import b.l.e.x.h
import io.reactivex.functions.Consumer

/**
 * Consumes the [Throwable] error that occurred while updating the account.
 */
class AccountErrorConsumer(private val activity: TmobilePrimaryAccountHolderActivity) : Consumer<Throwable> {

    override fun accept( it: Throwable) {
        // The throwable is logged in full first, because handleErrorType receives only the error
        // type derived from it.
        timber.log.Timber.e(it)
        activity.handleDeviceRegistrationError(h.k0(it))
    }
}
