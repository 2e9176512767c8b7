/*
 * Writes a debug log line when there are no events to show.
 */
package app.history.ui

import io.reactivex.functions.Action

object NoEventsRunnable : Action {

    @Override
    override fun run() {
        timber.log.Timber.d("No events to be shown.")
    }
}
