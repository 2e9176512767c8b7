/*
 * Logs one info line when the virtual device report completes.
 */
package com.dallenia.safepath.family.core.workers

import io.reactivex.functions.Action
import timber.log.Timber

object ReportVirtualDeviceLogger : Action {
    override fun run() {
        Timber.i("reported virtual device from worker")
    }
}
