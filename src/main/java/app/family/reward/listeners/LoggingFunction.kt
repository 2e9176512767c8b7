package app.family.reward.listeners

import timber.log.Timber

/**
 * Logs the error as a warning with [Timber]
 */
class LoggingFunction : (Throwable?) -> Unit {

    /**
     * A null throwable is accepted and passed to Timber as is.
     */
    override fun invoke(throwable: Throwable?) {
        Timber.w(throwable)
    }
}
