/*
 * Error callback for the trip history stream: logs the throwable at error level, then a debug line
 * naming both possible causes.
 */
package com.dallenia.safepath.family.core.activity.history

import timber.log.Timber
import io.reactivex.functions.Consumer

object TripErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val tree = Timber.asTree()
        tree.e(throwable)
        tree.d("Price plan doesn't have drive enabled or failed to get trips.")
    }
}
