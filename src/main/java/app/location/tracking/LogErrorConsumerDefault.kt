/*
 * Logs any received throwable at error level, same as LogErrorConsumer.
 */
package app.location.tracking

import io.reactivex.functions.Consumer

internal object LogErrorConsumerDefault : Consumer<Throwable> {
    override fun accept(other: Throwable) {
        timber.log.Timber.e(other)
    }
}
