package app.history.ui

import u2.d.e0.a

/**
 * Only records a fixed message; it changes no view state.
 */
object NoEventsRunnable : a {

    @Override
    override fun run() {
        timber.log.Timber.d("No events to be shown.")
    }
}
