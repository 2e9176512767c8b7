package com.dallenia.safepath.family.core.activity.history

import u2.d.e0.a

/**
 * Third callback of the trip load; it leaves the adapter's trips unchanged.
 */
object EmptyTripsLogger : a {
    override fun run() {
        timber.log.Timber.d("No trips to be shown.")
    }
}
