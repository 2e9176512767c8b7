/*
 * Logs a failed summary stream as a warning and puts the score fragment into the empty state for
 * the given time unit.
 */
package app.drive.ranking

import java.time.temporal.ChronoUnit
import io.reactivex.functions.Consumer

internal class DriveSummaryErrorHandler<T : Throwable>(
        private val fragment: DriveScoreFragment,
        private val timeUnit: ChronoUnit
) : Consumer<T> {

    override fun accept(t: T) {
        timber.log.Timber.w(t)
        fragment.showEmptyState(timeUnit)
    }
}
