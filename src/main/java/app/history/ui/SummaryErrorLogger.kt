/*
 * Logs a throwable and a debug note when the family events summary fails to load.
 */
package app.history.ui

import io.reactivex.functions.Consumer

object SummaryErrorLogger : Consumer<Throwable> {

    @Override
    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        timber.log.Timber.d("Failed to get family events summary.")
    }
}
