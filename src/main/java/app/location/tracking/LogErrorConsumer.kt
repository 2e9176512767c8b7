/*
 * Logs any received throwable at error level through Timber.
 */
package app.location.tracking

import io.reactivex.functions.Consumer

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(other: Throwable) {
        timber.log.Timber.e(other)
    }
}
