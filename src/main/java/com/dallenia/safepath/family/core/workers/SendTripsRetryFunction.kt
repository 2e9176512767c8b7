/*
 * Maps every throwable to a retry result without looking at it, so a failed trip sync is always
 * retried.
 */
package com.dallenia.safepath.family.core.workers

import androidx.work.ListenableWorker
import io.reactivex.functions.Function

object SendTripsRetryFunction : Function<Throwable, ListenableWorker.Result> {
    override fun apply(throwable: Throwable): ListenableWorker.Result = ListenableWorker.Result.retry()
}
