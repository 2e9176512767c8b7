/*
 * Runs as a background job that refreshes the client configuration and accepts the legal
 * documents, blocking on both in turn inside one callable. Only when neither step reports an
 * error, push is enabled and the documents count as accepted does it start the sync foreground
 * service and succeed. Any other outcome asks WorkManager to retry until the attempt limit is
 * reached, and then fails.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.family.devices.AppSettings
import app.family.devices.LegalDocumentSource
import com.dallenia.safepath.family.core.services.foreground.circle.SyncForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseRxWorker
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class SyncWorker(appContext: Context, workerParams: WorkerParameters)
    : BaseRxWorker(appContext, workerParams) {

    @Inject lateinit var clientConfigurationService: AppSettings
    @Inject lateinit var legalDocumentService: LegalDocumentSource

    override fun onCreateWork(): Single<Result> {
        // Must run before the callable below, because it fills the two lateinit fields that the
        // callable reads.
        workerComponent.injectSync(this)

        return Single.fromCallable {
            val refreshError = clientConfigurationService.refreshCompletable.blockingGet()
            val acceptError = legalDocumentService.accept().blockingGet()

            if (refreshError == null && acceptError == null) {

                if (clientConfigurationService.isPushEnabled && legalDocumentService.isAccepted) {
                    Timber.i("Call sync foreground service")

                    SyncForegroundService.start(applicationContext)
                    return@fromCallable Result.success()
                }
            }
            // The run attempt count starts at 0, so runs 0, 1 and 2 return retry and the fourth
            // run (count 3) returns failure.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }
}
