/*
 * Handles an error from fetching the available adults list by writing a fixed info-level message;
 * the throwable itself is never logged.
 */
package app.draletor.location

import io.reactivex.functions.Consumer

/**
 * Log error and do nothing.
 */
object AdultsErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        timber.log.Timber.i("Error retrieving available adults list from server")
    }
}
