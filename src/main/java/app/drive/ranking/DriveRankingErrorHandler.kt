/*
 * Logs a failed ranking stream as a warning and switches the fragment to its empty state.
 */
package app.drive.ranking

import io.reactivex.functions.Consumer

internal class DriveRankingErrorHandler<T : Throwable>(
        private val fragment: DriveRankingFragment
) : Consumer<T> {

    override fun accept(t: T) {
        timber.log.Timber.w(t)
        fragment.showEmptyState()
    }
}
