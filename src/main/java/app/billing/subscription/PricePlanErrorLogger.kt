package app.billing.subscription

import u2.d.e0.f

class PricePlanErrorLogger<T : Any> : f<T> {
    /**
     * The input must be a Throwable, or the cast throws ClassCastException.
     */
    override fun accept(throwable: T) = timber.log.Timber.e(throwable as Throwable)

    companion object {
        @JvmField
        val instance = PricePlanErrorLogger<Any>()
    }
}
