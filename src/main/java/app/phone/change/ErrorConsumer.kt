package app.phone.change

import b.l.e.x.h
import u2.d.e0.f

class ErrorConsumer<T>(val fragment: ChangePhoneNumberFragment2) : f<Throwable> {

    /**
     * Progress is hidden before findItem, so it is already off if findItem throws.
     */
    override fun accept(e: Throwable) {
        timber.log.Timber.e(e)
        fragment.setProgressVisible(false)
        fragment.findItem(h.k0(e))
    }
}
