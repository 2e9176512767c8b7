package app.history.ui

import u2.d.e0.f

/**
 * Records the throwable first, then a fixed failure message.
 */
object SummaryErrorLogger : f<Throwable> {

    @Override
    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        timber.log.Timber.d("Failed to get family events summary.")
    }
}
