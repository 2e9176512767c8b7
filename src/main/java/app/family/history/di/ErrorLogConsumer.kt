package app.family.history.di

import io.reactivex.functions.Consumer

/**
 * Logs each received throwable through Timber at error level.
 */
object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
