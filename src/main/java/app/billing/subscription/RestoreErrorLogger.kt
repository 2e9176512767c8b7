package app.billing.subscription

import u2.d.e0.f

class RestoreErrorLogger<T : Any> : f<T> {

    /**
     * The input must be a Throwable, or the cast throws ClassCastException.
     */
    override fun accept(error: T) = timber.log.Timber.e(error as Throwable)

    companion object {
        @JvmField
        val instance = RestoreErrorLogger<Any>()
    }
}
