/*
 * Logs each received Throwable as a Timber warning, then swallows it.
 */
package app.family.profile

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        timber.log.Timber.w(t)
    }
}
