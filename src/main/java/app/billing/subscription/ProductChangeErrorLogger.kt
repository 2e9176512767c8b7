package app.billing.subscription

import u2.d.e0.f

/**
 * The input must be a Throwable, or the cast throws ClassCastException.
 */
class ProductChangeErrorLogger<T : Any> : f<T> {

    override fun accept(error: T) = timber.log.Timber.e(error as Throwable)

    companion object {
        @JvmField
        val instance = ProductChangeErrorLogger<Any>()
    }
}
