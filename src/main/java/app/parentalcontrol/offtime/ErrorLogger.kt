package app.parentalcontrol.offtime

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs the error for the loader, which then falls back to an empty list. As a function it only
 * logs a warning; the error is not rethrown.
 */
internal object ErrorLogger : Consumer<Throwable>, (Throwable) -> Unit {
    override fun accept(error: Throwable) {
        timber.log.Timber.e(error)
    }

    override fun invoke(throwable: Throwable) {
        Timber.w(throwable)
    }
}
