package app.family.history.di

import io.reactivex.functions.Consumer

/**
 * Logs each received throwable through Timber at warning level.
 */
object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.w(throwable)
    }
}
