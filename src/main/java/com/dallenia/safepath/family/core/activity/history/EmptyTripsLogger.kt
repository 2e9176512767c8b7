/*
 * Debug-logs a fixed line; the trip history stream's completion callback.
 */
package com.dallenia.safepath.family.core.activity.history

import io.reactivex.functions.Action

object EmptyTripsLogger : Action {
    override fun run() {
        timber.log.Timber.d("No trips to be shown.")
    }
}
