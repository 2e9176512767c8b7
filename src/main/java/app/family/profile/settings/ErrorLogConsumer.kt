/*
 * Logs any Throwable it receives through Timber.
 */
package app.family.profile.settings

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        timber.log.Timber.e(e)
    }
}
