package app.family.history.di

import u2.d.e0.f

/**
 * Each error goes to the logger, and nothing else is done with it.
 */
object ErrorLogConsumer : f<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
