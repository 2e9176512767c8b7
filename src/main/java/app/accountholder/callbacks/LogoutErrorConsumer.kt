package app.accountholder.callbacks

import io.reactivex.functions.Consumer

/**
 * Common [Consumer] implementation for logging an account logout error.
 */
object LogoutErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Only the message is logged; a null message appears as "null".
        timber.log.Timber.d("Error logout ASDK account: ${it.message}")
    }
}
