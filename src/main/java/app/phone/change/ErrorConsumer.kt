/*
 * Error path for the phone change: logs the error, hides progress, then passes h.k0(e) to
 * findItem.
 */
package app.phone.change

import b.l.e.x.h
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val fragment: ChangePhoneNumberFragment2) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        timber.log.Timber.e(e)
        fragment.setProgressVisible(false)
        fragment.findItem(h.k0(e))
    }
}
