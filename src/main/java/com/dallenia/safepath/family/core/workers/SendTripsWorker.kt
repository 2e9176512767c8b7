/*
 * Refreshes the account and syncs the stored trips at the same time, giving success when both
 * finish and retry on any error. The injected service must be a TripSyncContext, because its
 * account service and trip repository are used. Any other type throws ClassCastException before a
 * Single is built.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.family.devices.TripSyncContext
import app.family.devices.TripSyncContract
import app.family.devices.TripSyncMapper
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import javax.inject.Inject

class SendTripsWorker(appContext: Context, workerParams: WorkerParameters) : BaseSessionRxWorker(appContext, workerParams) {
    @Inject lateinit var tripService: TripSyncContract

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectSendTrips(this)
        return (tripService as TripSyncContext).run {
            accountService.refreshAccount()
                .mergeWith(tripRepository.getAll().first(emptyList()).flatMapCompletable(TripSyncMapper(this)))
        }
                .toSingle { Result.success() }
                .onErrorReturn(SendTripsRetryFunction)
    }
}
