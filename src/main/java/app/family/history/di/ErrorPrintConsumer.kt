package app.family.history.di

import u2.d.e0.f

/**
 * Errors are only logged. Nothing else reacts to them.
 */
object ErrorPrintConsumer : f<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.w(throwable)
    }
}
