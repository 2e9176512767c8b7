package app.accountholder.callbacks

import io.reactivex.functions.Consumer

/**
 * Common [Consumer] implementation for logging an error of the support url update.
 */
object SupportUrlErrorLogger : Consumer<Throwable> {

    /**
     * Only the message is logged; a null message appears as "null".
     */
    override fun accept(it: Throwable) {
        val next = it
        timber.log.Timber.d("Error support url update: ${next.message}")
    }
}
