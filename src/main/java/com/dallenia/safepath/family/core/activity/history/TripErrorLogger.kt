package com.dallenia.safepath.family.core.activity.history

import timber.log.Timber
import u2.d.e0.f

/**
 * Used for trip load errors. The message does not separate plan limits from fetch failures.
 */
object TripErrorLogger : f<Throwable> {
    override fun accept(throwable: Throwable) {
        val tree = Timber.asTree()
        tree.e(throwable)
        tree.d("Price plan doesn't have drive enabled or failed to get trips.")
    }
}
