package app.contactlist.actions

import timber.log.Timber
import u2.d.e0.f

object ThrowableLogger: f<Any> {
    override fun accept(throwable: Any) {
        // A value that is not a Throwable fails this cast and throws.
        Timber.e(throwable as Throwable)
    }

}
