/*
 * Logs any received Throwable at error level and does nothing else; the shared instance holds no
 * state.
 */
package app.billing.subscription

import io.reactivex.functions.Consumer

class PricePlanErrorLogger<T : Any> : Consumer<T> {
    override fun accept(throwable: T) = timber.log.Timber.e(throwable as Throwable)

    companion object {
        @JvmField
        val instance = PricePlanErrorLogger<Any>()
    }
}
