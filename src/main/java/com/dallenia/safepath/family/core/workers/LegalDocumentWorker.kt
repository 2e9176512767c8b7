/*
 * Accepts the legal documents through the injected source and maps the outcome to a result. A null
 * from accept() means success. Otherwise the worker retries while runAttemptCount is below 14,
 * that is on runs 0 to 13, and fails from run 14 on.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.family.devices.LegalDocumentSource
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import javax.inject.Inject

class LegalDocumentWorker(appContext: Context, workerParams: WorkerParameters) : BaseSessionRxWorker(appContext, workerParams) {

    @Inject lateinit var legalDocumentService: LegalDocumentSource

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectLegalDocument(this)

        return Single.fromCallable {
            val error: Throwable? = legalDocumentService.accept().blockingGet()
            when {
                error == null -> Result.success()
                runAttemptCount < 14 -> Result.retry()
                else -> Result.failure()
            }
        }
    }

}
