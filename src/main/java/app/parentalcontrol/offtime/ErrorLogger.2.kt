package app.parentalcontrol.offtime

import timber.log.Timber

/**
 * Only logs a warning; the error is not rethrown.
 */
object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Timber.w(throwable)
    }
}
