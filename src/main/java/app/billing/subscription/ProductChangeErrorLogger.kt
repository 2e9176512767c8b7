/*
 * Logs the received Throwable at error level; ProductChangeRunnable passes the shared instance as
 * the error handler of the change type request.
 */
package app.billing.subscription

import io.reactivex.functions.Consumer

class ProductChangeErrorLogger<T : Any> : Consumer<T> {

    override fun accept(error: T) = timber.log.Timber.e(error as Throwable)

    companion object {
        @JvmField
        val instance = ProductChangeErrorLogger<Any>()
    }
}
