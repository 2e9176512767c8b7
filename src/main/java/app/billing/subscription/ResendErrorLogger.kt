/*
 * Logs a fixed info message on failure; the throwable itself is neither cast nor logged.
 */
package app.billing.subscription

import io.reactivex.functions.Consumer

class ResendErrorLogger<T : Any> : Consumer<T> {
    override fun accept(throwable: T) = timber.log.Timber.i("Failed to resend InAppSubscription")

    companion object {
        @JvmField
        val instance = ResendErrorLogger<Any>()
    }
}
