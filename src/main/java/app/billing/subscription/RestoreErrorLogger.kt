/*
 * Logs the received Throwable at error level; input that is not a Throwable throws
 * ClassCastException from the cast.
 */
package app.billing.subscription

import io.reactivex.functions.Consumer

class RestoreErrorLogger<T : Any> : Consumer<T> {

    override fun accept(error: T) = timber.log.Timber.e(error as Throwable)

    companion object {
        @JvmField
        val instance = RestoreErrorLogger<Any>()
    }
}
