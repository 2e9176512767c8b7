package app.parentalcontrol.offtime

import u2.d.e0.f
import timber.log.Timber

/**
 * Logs the error for the loader, which then falls back to an empty list. As a function it only
 * logs a warning; the error is not rethrown.
 */
internal object ErrorLogger : f<Throwable>, (Throwable) -> Unit {
    override fun accept(error: Throwable) {
        timber.log.Timber.e(error)
    }

    override fun invoke(throwable: Throwable) {
        Timber.w(throwable)
    }
}
